#!/usr/bin/env bash
# android-prep.sh - the Android part of a plain-Maven build, run by exec-maven-plugin
# in the generate-sources phase (see pom.xml). No Android SDK, no Gradle.
#
#   1. unpacks every AAR that maven-dependency-plugin copied to target/android/aar-files
#      and puts its classes.jar (+ libs/*.jar) into target/classes, so javac, kotlinc,
#      surefire and exec see the library classes;
#   2. makes the AARs' res/ digestible for Debian's aapt (v1);
#  2b. merges the libraries' manifest entries into target/android/AndroidManifest.xml, the manifest
#      that aapt compiles into the resources apk (Robolectric's package parser reads it from there);
#   3. builds a tiny "android" package with the framework resources newer than the
#      framework-res.apk of Debian (API 29) that the resources reference (android:lStar,
#      @android:color/system_*, ...), at their real public ids taken from android-all;
#   4. runs aapt: app R.java, R.txt and the resources apk (target/android/resources.ap_);
#   5. writes an R class for each library package (its own symbols, final app ids);
#   6. writes com/android/tools/test_config.properties (Robolectric's build-system API)
#      and robolectric-deps.properties (android-all from the local Maven repository).
#
# usage: android-prep.sh <project basedir> <build dir> <android-all jar> <android-all version>
set -euo pipefail
export LC_ALL=C

BASE=$(cd "$1" && pwd); OUT=$2; ANDROID_ALL_JAR=$3; ANDROID_ALL_VERSION=$4
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
WORK=$OUT/android
AAR_FILES=$WORK/aar-files
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

log() { echo "[android-prep] $*"; }

# ---- 0. tools (Debian packages) --------------------------------------------------------
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    log "installing aapt android-framework-res unzip (apt-get)"
    apt-get update -qq >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
  else
    echo "android-prep: needs Debian packages aapt android-framework-res unzip" >&2; exit 1
  fi
fi
[ -f "$MANIFEST" ] || { echo "android-prep: no $MANIFEST" >&2; exit 1; }
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# ---- 0b. sources: src/main/java (and stubs/sdk) less not-yet-built.txt, as a tree of links --
SRC_BUILD=$OUT/src-build; rm -rf "$SRC_BUILD"; mkdir -p "$SRC_BUILD" "$WORK"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/not-yet-built.txt" | sort -u > "$WORK/not-yet-built.sorted"
[ "${ALL_SOURCES:-}" = 1 ] && : > "$WORK/not-yet-built.sorted"   # a developer's build of every file
for root in "$BASE/src/main/java" "$BASE/stubs/sdk" "$BASE/scaffold"; do  # scaffold/: uncommitted, a developer's own
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
    | comm -23 - "$WORK/not-yet-built.sorted" | while read -r f; do
      mkdir -p "$SRC_BUILD/$(dirname "$f")"; ln -sfn "$root/$f" "$SRC_BUILD/$f"; done
done
log "sources: $(find "$SRC_BUILD" -type l | wc -l) files built, $(wc -l < "$WORK/not-yet-built.sorted") not yet"

# ---- 1. unpack AARs, library classes into target/classes -------------------------------
rm -rf "$WORK/aars" "$WORK/res" "$WORK/ids" "$WORK/framework-extra" "$GEN"
mkdir -p "$WORK/aars" "$WORK/res" "$CLASSES" "$GEN"
shopt -s nullglob
AARS=("$AAR_FILES"/*.aar)
log "${#AARS[@]} AARs, app package $APP_PACKAGE"
for aar in "${AARS[@]}"; do
  n=$(basename "$aar" .aar); d=$WORK/aars/$n
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$CLASSES"
  done
done
# keep META-INF/*.kotlin_module (kotlinc needs them to see top-level functions); drop the rest
rm -rf "$CLASSES/META-INF/MANIFEST.MF" "$CLASSES/META-INF/versions" "$CLASSES/module-info.class"

# kotlinc writes to target/kotlin-out -> target/classes (see pom.xml): a classpath root that is
# also its -d directory hides nested classes (TaskStackBuilder$SupportParentable) from kotlinc 1.9
ln -sfn "$CLASSES" "$OUT/kotlin-out"

# ---- 2. AAR res/ -> aapt v1 dialect ----------------------------------------------------
# (a) <id name="x"/> (aapt2 only)            -> <item type="id" name="x"/>
# (b) <attr format=".." name="android:x"/>   -> <attr name="android:x"/> (v1: "already defined")
# (c) <dimen name="x">30%</dimen>            -> <item type="dimen" format="fraction" ...>
RES_ARGS=()
for d in "$WORK"/aars/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  r=$WORK/res/$(basename "$d"); cp -r "$d/res" "$r"
  RES_ARGS+=(-S "$r")
done
find "$WORK/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s#<id\s+name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
  s#<id\s+name="([^"]*)"\s*>\s*</id>#<item type="id" name="$1"/>#g;
  s#<attr\s+format="[^"]*"\s+name="(android:[^"]*)"#<attr name="$1"#g;
  s#<attr\s+name="(android:[^"]*)"\s+format="[^"]*"#<attr name="$1"#g;
  s#<dimen\s+name="([^"]+)">\s*([-0-9.]+%p?)\s*</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;'

ALL_RES=()
[ -d "$APP_RES" ] && ALL_RES+=("$APP_RES")
ALL_RES+=("$WORK"/res/*)

# (d) ids used as @id/x before (or without) any @+id/x: declare them all
mkdir -p "$WORK/ids/values"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${ALL_RES[@]}" 2>/dev/null | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$WORK/ids/values/ids.xml"

# ---- 2b. merged manifest: the app's and the libraries' entries; aapt compiles it below -----
perl -e '
  my ($app, $pkg, @libs) = @ARGV; local $/; open(A, "<", $app) or die; my $m = <A>;
  my (@top, %el, @order);
  for my $f (@libs) { open(L, "<", $f) or next; my $x = <L>;
    $x =~ s/<!--.*?-->//gs; $x =~ s/\$\{applicationId\}/$pkg/g; $x =~ s/\s+tools:\w+="[^"]*"//g;
    while ($x =~ m{<(uses-permission|permission|uses-feature)\b[^>]*/>}g) { push @top, $& unless $m =~ /\Q$&\E/ || grep { $_ eq $& } @top; }
    next unless $x =~ m{<application\b[^>]*>(.*)</application>}s; my $in = $1;
    while ($in =~ m{<(provider|receiver|service|activity|activity-alias|meta-data|uses-library|property)\b((?:[^>"]|"[^"]*")*?)(/>|>(.*?)</\1>)}gs) {
      my ($tag, $attrs, $body) = ($1, $2, $4 // "");
      my ($name) = $attrs =~ /android:name="([^"]*)"/; my $k = "$tag $name";
      if (exists $el{$k}) { $el{$k}{body} .= $body unless $el{$k}{body} =~ /\Q$body\E/; }
      else { $el{$k} = { tag => $tag, attrs => $attrs, body => $body }; push @order, $k; } } }
  my $add = join("", map { my $e = $el{$_}; $e->{body} =~ /\S/
      ? "\n        <$e->{tag}$e->{attrs}>$e->{body}</$e->{tag}>" : "\n        <$e->{tag}$e->{attrs}/>" }
      grep { my ($t, $n) = split / /; $m !~ /android:name="\Q$n\E"/ } @order);
  my $perm = join("", map { "\n    $_" } @top);
  $m =~ s{(<application\b)}{$perm\n    $1} if $perm;
  $m =~ s{</application>}{$add\n    </application>} or $m =~ s{(<application\b[^>]*?)\s*/>}{$1>$add\n    </application>};
  print $m;
' "$MANIFEST" "$APP_PACKAGE" "$WORK"/aars/*/AndroidManifest.xml > "$WORK/AndroidManifest.xml"

# ---- 3. framework resources newer than Debian's framework-res.apk (API 29) --------------
EXTRA=$WORK/framework-extra; mkdir -p "$EXTRA/res/values"
aapt dump resources "$FRAMEWORK" 2>/dev/null \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[^:]*\):.*/\1/p' | sort -u > "$EXTRA/have.txt"
find "${ALL_RES[@]}" "$WORK/AndroidManifest.xml" -name '*.xml' -print0 | xargs -0 perl -0ne '
  s/<!--.*?-->//gs;
  print "$1/$2\n"   while m{[@?]android:([a-z]+)/([A-Za-z0-9_.]+)}g;     # @android:color/x ?android:attr/x
  print "attr/$1\n" while m{\?android:([A-Za-z0-9_]+)(?![/A-Za-z0-9_])}g; # ?android:x
  print "attr/$1\n" while m{name="android:([A-Za-z0-9_]+)"}g;             # <item name="android:x">
  print "attr/$1\n" while m{\sandroid:([A-Za-z0-9_]+)\s*=}g;              # android:x="..."
' | sort -u > "$EXTRA/used.txt"
comm -23 "$EXTRA/used.txt" "$EXTRA/have.txt" > "$EXTRA/missing.txt"
if [ -s "$EXTRA/missing.txt" ]; then
  # public ids from android-all's android.R$<type> constants
  for t in $(cut -d/ -f1 "$EXTRA/missing.txt" | sort -u); do
    javap -constants -classpath "$ANDROID_ALL_JAR" "android.R\$$t" 2>/dev/null \
      | sed -n "s/.*public static final int \([A-Za-z0-9_]*\) = \(-\?[0-9]*\);/$t \1 \2/p"
  done > "$EXTRA/ids.txt"
  perl -e '
    my %id; open(I, "<", $ARGV[0]); while (<I>) { my ($t,$n,$v) = split; $id{"$t/$n"} = $v & 0xffffffff; }
    my %fmt = (lStar => "float");
    my (@pub, @def, @unk);
    open(M, "<", $ARGV[1]); while (<M>) { chomp; my ($t,$n) = split m{/};
      (my $jn = $n) =~ tr/./_/;
      my $v = $id{"$t/$jn"}; if (!defined $v) { push @unk, "$t/$n"; next; }
      push @pub, sprintf(q(  <public type="%s" name="%s" id="0x%08x"/>), $t, $n, $v);
      my $f = $fmt{$n} // "reference|string|color|boolean|integer|float|dimension|fraction";
      push @def, $t eq "attr"    ? qq(  <attr name="$n" format="$f"/>)
               : $t eq "color"   ? qq(  <color name="$n">#ff000000</color>)
               : $t eq "dimen"   ? qq(  <dimen name="$n">0dp</dimen>)
               : $t eq "style"   ? qq(  <style name="$n"/>)
               : $t eq "string"  ? qq(  <string name="$n">$n</string>)
               : $t eq "integer" ? qq(  <integer name="$n">0</integer>)
               : $t eq "bool"    ? qq(  <bool name="$n">false</bool>)
               : $t eq "drawable"? qq(  <drawable name="$n">#00000000</drawable>)
               : qq(  <item type="$t" name="$n"/>); }
    open(P, ">", "$ARGV[2]/public.xml"); print P "<resources>\n", join("\n", @pub), "\n</resources>\n";
    open(D, ">", "$ARGV[2]/defs.xml");   print D "<resources>\n", join("\n", @def), "\n</resources>\n";
    print STDERR "[android-prep] no public id for: @unk\n" if @unk;
  ' "$EXTRA/ids.txt" "$EXTRA/missing.txt" "$EXTRA/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$EXTRA/AndroidManifest.xml"
  aapt package -f -x -M "$EXTRA/AndroidManifest.xml" -S "$EXTRA/res" -F "$EXTRA/framework-extra.apk"
  log "framework resources added beside API 29: $(tr '\n' ' ' < "$EXTRA/missing.txt")"
  INCLUDES=(-I "$FRAMEWORK" -I "$EXTRA/framework-extra.apk")
else
  INCLUDES=(-I "$FRAMEWORK")
fi

# ---- 4. aapt: R.java of the app package, R.txt, resources apk ---------------------------
APP_RES_ARGS=(); [ -d "$APP_RES" ] && APP_RES_ARGS=(-S "$APP_RES")
ASSET_ARGS=();   [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$WORK/AndroidManifest.xml" "${APP_RES_ARGS[@]}" "${RES_ARGS[@]}" -S "$WORK/ids" "${ASSET_ARGS[@]}" \
  "${INCLUDES[@]}" -J "$GEN" --output-text-symbols "$WORK" -F "$WORK/resources.ap_" \
  2> >(grep -v 'ResourceType W\|^$' >&2)
log "resources: $(wc -l < "$WORK/R.txt") symbols -> $WORK/resources.ap_"

# ---- 5. an R class per library package: its R.txt names, the app's final ids -----------
declare -A PKG_RTXT=()
for d in "$WORK"/aars/*; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -f "$d/R.txt" ] || continue
  PKG_RTXT[$pkg]="${PKG_RTXT[$pkg]:-} $d/R.txt"        # several AARs may share a package
done
for pkg in "${!PKG_RTXT[@]}"; do
  dir=$GEN/${pkg//.//}; mkdir -p "$dir"
  # shellcheck disable=SC2086
  cat ${PKG_RTXT[$pkg]} | awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; line[key] = $0; next }      # the app R.txt
    { key = $2 " " $3; if (!(key in line)) { missing++; next }
      if (!(key in seen)) { seen[key] = 1; t = $2; n = split(line[key], f, " ");
        v = f[4]; for (i = 5; i <= n; i++) v = v " " f[i];
        decl = "    public static final " f[1] " " f[3] " = " v ";";
        if (!(t in body)) order[++nt] = t; body[t] = body[t] decl "\n" } }
    END { print "package " pkg ";\n\npublic final class R {";
      for (i = 1; i <= nt; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }";
      print "}"; if (missing) printf "[android-prep] %s: %d names of its R.txt (from older dependency versions) are not in the app, skipped\n", pkg, missing > "/dev/stderr" }
  ' "$WORK/R.txt" - > "$dir/R.java"
done
log "R classes: $(find "$GEN" -name R.java | wc -l)"

# ---- 6. Robolectric: build-system API + where android-all is ----------------------------
mkdir -p "$CLASSES/com/android/tools"
{ echo "android_merged_manifest=$WORK/AndroidManifest.xml"
  echo "android_resource_apk=$WORK/resources.ap_"
  echo "android_merged_assets=$APP_ASSETS"
  echo "android_custom_package=$APP_PACKAGE"; } > "$CLASSES/com/android/tools/test_config.properties"
echo "org.robolectric\\:android-all\\:$ANDROID_ALL_VERSION=$ANDROID_ALL_JAR" > "$CLASSES/robolectric-deps.properties"
log "done"
