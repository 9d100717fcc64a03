/*
 * Wraps the settings screen's view tree in typed fields. inflate turns the activity_settings
 * layout into views and passes the layout root to bind. bind looks up each required child by ID in
 * a fixed order and builds the binding only when every lookup succeeds. The first absent view
 * stops the search and raises a NullPointerException that names that view's resource. Callers then
 * use the public fields to reach the checkboxes, rows, buttons and labels, and getRoot returns the
 * top LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

/**
 * Instances exist only through bind, so once a SettingsBinding exists, every public field refers
 * to a view that was actually found in the tree.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also stores this same object in
   * mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox animeCheckBox;

  @NonNull
  public final RelativeLayout animeLayout;

  /**
   * Found through the ID anime_settings_layout; the field name is camel case while the ID uses
   * underscores.
   */
  @NonNull
  public final LinearLayout animeSettingsLayout;

  @NonNull
  public final Toolbar appbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout cleanStorageLayout;

  /**
   * Typed as a plain View because only View methods are needed from it, so any view class in the
   * layout satisfies the lookup.
   */
  @NonNull
  public final View color;

  /**
   * A different view from the one bind finds under the ID colorlayout; the two IDs differ only in
   * letter case, so keep them apart when editing.
   */
  @NonNull
  public final RelativeLayout colorLayout;

  @NonNull
  public final View divider1;

  /**
   * Unlike the View-typed dividers, this one and divider3 are RelativeLayouts, and bind requires
   * that type when it looks them up.
   */
  @NonNull
  public final RelativeLayout divider2;

  @NonNull
  public final RelativeLayout divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final CheckBox dubEpisodeNotificationCheckBox;

  @NonNull
  public final RelativeLayout dubEpisodesLayout;

  /**
   * Found through the ID dub_notification_text, spelled with underscores unlike most IDs here.
   */
  @NonNull
  public final TextView dubNotificationText;

  @NonNull
  public final RelativeLayout episodesLayout;

  @NonNull
  public final CheckBox hideLastCommentCheckBox;

  @NonNull
  public final RelativeLayout hideLastCommentLayout;

  @NonNull
  public final TextView languageButton;

  /**
   * The same object as rootView, because bind casts the root itself instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CheckBox newEpisodeNotificationCheckBox;

  @NonNull
  public final TextView qualityButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView version;

  @NonNull
  public final RelativeLayout videoQualityLayout;

  @NonNull
  public final RelativeLayout videoTypeLayout;

  /**
   * Private, so the only caller is bind, which passes values only after every lookup has
   * succeeded. Many parameters share a type, such as the many TextViews and RelativeLayouts, so a
   * swapped argument would still compile. The argument order in bind must therefore match this
   * list exactly.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBarName,
      @NonNull CheckBox animeCheckBox, @NonNull RelativeLayout animeLayout,
      @NonNull LinearLayout animeSettingsLayout, @NonNull Toolbar appbar,
      @NonNull ImageView backButton, @NonNull RelativeLayout cleanStorageLayout,
      @NonNull TextView clearStorage, @NonNull View color, @NonNull RelativeLayout colorLayout,
      @NonNull LinearLayout colorlayout, @NonNull View divider1,
      @NonNull RelativeLayout divider2, @NonNull RelativeLayout divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull View divider7, @NonNull View divider8,
      @NonNull CheckBox dubEpisodeNotificationCheckBox,
      @NonNull RelativeLayout dubEpisodesLayout, @NonNull TextView dubNotificationText,
      @NonNull RelativeLayout episodesLayout, @NonNull CheckBox hideLastCommentCheckBox,
      @NonNull RelativeLayout hideLastCommentLayout, @NonNull TextView languageButton,
      @NonNull LinearLayout mainLayout, @NonNull CheckBox newEpisodeNotificationCheckBox,
      @NonNull TextView qualityButton, @NonNull TextView text, @NonNull TextView text1,
      @NonNull TextView text10, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text8,
      @NonNull TextView text9, @NonNull TextView version, @NonNull RelativeLayout versionLayout,
      @NonNull RelativeLayout videoQualityLayout, @NonNull RelativeLayout videoTypeLayout) {
    this.rootView = rootView;
    this.animeCheckBox = animeCheckBox;
    this.animeLayout = animeLayout;
    this.animeSettingsLayout = animeSettingsLayout;
    this.appbar = appbar;
    this.backButton = backButton;
    this.cleanStorageLayout = cleanStorageLayout;
    this.color = color;
    this.colorLayout = colorLayout;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.dubEpisodeNotificationCheckBox = dubEpisodeNotificationCheckBox;
    this.dubEpisodesLayout = dubEpisodesLayout;
    this.dubNotificationText = dubNotificationText;
    this.episodesLayout = episodesLayout;
    this.hideLastCommentCheckBox = hideLastCommentCheckBox;
    this.hideLastCommentLayout = hideLastCommentLayout;
    this.languageButton = languageButton;
    this.mainLayout = mainLayout;
    this.newEpisodeNotificationCheckBox = newEpisodeNotificationCheckBox;
    this.qualityButton = qualityButton;
    this.text = text;
    this.text1 = text1;
    this.text10 = text10;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text8 = text8;
    this.text9 = text9;
    this.version = version;
    this.videoQualityLayout = videoQualityLayout;
    this.videoTypeLayout = videoTypeLayout;
  }

  /**
   * Returns the layout root that was passed to bind, which is the same view as mainLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result. Layout parameters on the XML root
   * therefore are not resolved against any container.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set to true, the caller must supply a non-null parent, because the view is
   * added to it directly.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view afterwards. With true, the inflater
    // would return the parent rather than the layout root, and bind would then run against the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at bind time with an exception instead of returning null. A layout that lacks any
   * expected ID is therefore caught here, not later on first use of a field.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the view that was not found.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // failed. For example, if the action bar name is found but the anime checkbox is not, id holds
    // R.id.animeCheckBox when control leaves the block. The message below then names that
    // resource.
    missingId: {
      id = R.id.actionBarName;
      // Searches among the root's children for this ID and returns null when no match exists. This
      // view is checked but is not kept in a field.
      TextView actionBarName = ViewBindings.findChildViewById(rootView, id);
      if (actionBarName == null) {
        break missingId;
      }

      id = R.id.animeCheckBox;
      CheckBox animeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (animeCheckBox == null) {
        break missingId;
      }

      id = R.id.animeLayout;
      RelativeLayout animeLayout = ViewBindings.findChildViewById(rootView, id);
      if (animeLayout == null) {
        break missingId;
      }

      id = R.id.anime_settings_layout;
      LinearLayout animeSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (animeSettingsLayout == null) {
        break missingId;
      }

      id = R.id.appbar;
      Toolbar appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cleanStorageLayout;
      RelativeLayout cleanStorageLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanStorageLayout == null) {
        break missingId;
      }

      // Required like the rest: bind fails if this view is absent, even though the binding does
      // not keep it.
      id = R.id.clearStorage;
      TextView clearStorage = ViewBindings.findChildViewById(rootView, id);
      if (clearStorage == null) {
        break missingId;
      }

      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      RelativeLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      // Lowercase l, a separate ID from colorLayout above. This one must resolve to a
      // LinearLayout.
      id = R.id.colorlayout;
      LinearLayout colorlayout = ViewBindings.findChildViewById(rootView, id);
      if (colorlayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      // The expected type comes from the variable, so if the view under this ID is not a
      // RelativeLayout, the assignment throws ClassCastException instead of breaking out of the
      // block.
      id = R.id.divider2;
      RelativeLayout divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      RelativeLayout divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.dubEpisodeNotificationCheckBox;
      CheckBox dubEpisodeNotificationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dubEpisodeNotificationCheckBox == null) {
        break missingId;
      }

      id = R.id.dubEpisodesLayout;
      RelativeLayout dubEpisodesLayout = ViewBindings.findChildViewById(rootView, id);
      if (dubEpisodesLayout == null) {
        break missingId;
      }

      id = R.id.dub_notification_text;
      TextView dubNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (dubNotificationText == null) {
        break missingId;
      }

      id = R.id.episodesLayout;
      RelativeLayout episodesLayout = ViewBindings.findChildViewById(rootView, id);
      if (episodesLayout == null) {
        break missingId;
      }

      id = R.id.hideLastCommentCheckBox;
      CheckBox hideLastCommentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (hideLastCommentCheckBox == null) {
        break missingId;
      }

      id = R.id.hideLastCommentLayout;
      RelativeLayout hideLastCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (hideLastCommentLayout == null) {
        break missingId;
      }

      id = R.id.languageButton;
      TextView languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is the main layout. id is not
      // updated here, and the cast throws ClassCastException if the inflated root is not a
      // LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.newEpisodeNotificationCheckBox;
      CheckBox newEpisodeNotificationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (newEpisodeNotificationCheckBox == null) {
        break missingId;
      }

      id = R.id.qualityButton;
      TextView qualityButton = ViewBindings.findChildViewById(rootView, id);
      if (qualityButton == null) {
        break missingId;
      }

      // Uses the fully qualified R class, which is the same class imported above, so this is the
      // same ID as R.id.text.
      id = com.snikpik.android.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Required for bind to succeed, like clearStorage, colorlayout and actionBarName, but not
      // kept in a field.
      id = R.id.versionLayout;
      RelativeLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.videoQualityLayout;
      RelativeLayout videoQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoQualityLayout == null) {
        break missingId;
      }

      id = R.id.videoTypeLayout;
      RelativeLayout videoTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeLayout == null) {
        break missingId;
      }

      // Reached only when all lookups found their views, so every argument here is non-null. The
      // order must match the constructor's parameter list.
      return new SettingsBinding((LinearLayout) rootView, actionBarName, animeCheckBox, animeLayout,
          animeSettingsLayout, appbar, backButton, cleanStorageLayout, clearStorage, color,
          colorLayout, colorlayout, divider1, divider2, divider3, divider4, divider5, divider6,
          divider7, divider8, dubEpisodeNotificationCheckBox, dubEpisodesLayout, dubNotificationText,
          episodesLayout, hideLastCommentCheckBox, hideLastCommentLayout, languageButton,
          mainLayout, newEpisodeNotificationCheckBox, qualityButton, text, text1, text10, text3,
          text4, text5, text6, text8, text9, version, versionLayout, videoQualityLayout,
          videoTypeLayout);
    }
    // getResourceName gives the package:type/name form, so a missing anime checkbox produces a
    // message ending in id/animeCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
