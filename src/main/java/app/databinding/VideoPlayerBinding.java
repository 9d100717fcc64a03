/*
 * Binds the views of the activity_video_player layout to typed, final fields, so callers reach
 * them without repeated lookups. The two inflate overloads build the view tree from that layout
 * and pass its root to bind. bind looks up each required child by id in a fixed sequence and hands
 * them to the private constructor. If a lookup returns null, bind stops at that child and throws a
 * NullPointerException naming its resource, so an instance exists only when every checked child
 * was found. The root must be a RelativeLayout and is exposed through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.snikpik.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, and no
 * reference to the inflater or parent is kept.
 */
public final class VideoPlayerBinding implements ViewBinding {
  /**
   * The inflated root; bind also casts this same view into mainLayout, so getRoot() and mainLayout
   * refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CircleImageView from the hdodenhof circleimageview library. A child with this id but of
   * another class makes bind fail with a ClassCastException at the assignment, not with the
   * missing-view message.
   */
  @NonNull
  public final CircleImageView animeImage;

  @NonNull
  public final RelativeLayout animeLayout;

  @NonNull
  public final ProgressBar animeProgress;

  /**
   * Looked up by R.id.btn_send_message; snake_case layout ids appear here as camelCase field
   * names.
   */
  @NonNull
  public final ImageButton btnSendMessage;

  @NonNull
  public final FrameLayout channelImage;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView close;

  /**
   * Bound from R.id.comment_content.
   */
  @NonNull
  public final TextView commentContent;

  @NonNull
  public final RelativeLayout commentInputLayout;

  @NonNull
  public final LinearLayout commentLayout;

  /**
   * Bound from R.id.comment_send_progress; it is a separate ProgressBar from progress,
   * progressEpisode and animeProgress.
   */
  @NonNull
  public final ProgressBar commentSendProgress;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final CircleImageView commentUserImage;

  /**
   * Bound from R.id.comments_container.
   */
  @NonNull
  public final FrameLayout commentsContainer;

  @NonNull
  public final TextView commentsCounter;

  /**
   * Looked up through the fully qualified R class, which is the same class the import at the top
   * names.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final ImageView download;

  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView episode;

  @NonNull
  public final TextView errorMessage;

  /**
   * Typed as plain View, so a view of any class carrying R.id.focus is accepted without a cast
   * failure.
   */
  @NonNull
  public final View focus;

  @NonNull
  public final TextView languageButton;

  /**
   * Bound from R.id.large_banner_container.
   */
  @NonNull
  public final FrameLayout largeBannerContainer;

  /**
   * Holds a TextView bound from R.id.last_comment_input_layout; treat it as text, not as a
   * container.
   */
  @NonNull
  public final TextView lastCommentInputLayout;

  @NonNull
  public final TextView lastCommentTime;

  @NonNull
  public final TextView lastCommentUsername;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeCounter;

  @NonNull
  public final LinearLayout likeLayout;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Bound from R.id.main_media_frame.
   */
  @NonNull
  public final FrameLayout mainMediaFrame;

  @NonNull
  public final ImageView openDescr;

  @NonNull
  public final LinearLayout photoLayout;

  /**
   * The ExoPlayer UI PlayerView from R.id.player; the binding only finds it and attaches no player
   * to it.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final LinearLayout playingLayout;

  @NonNull
  public final TextView playingLink;

  @NonNull
  public final TextView playingLinkTitle;

  /**
   * Like content and scrollView, looked up via the fully qualified R class.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressEpisode;

  /**
   * Found by id only; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView releaseDate;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound from R.id.server_link_title.
   */
  @NonNull
  public final TextView serverLinkTitle;

  @NonNull
  public final LinearLayout serversLayout;

  @NonNull
  public final LinearLayout shareImage;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView shareText;

  /**
   * Bound from R.id.small_banner_container.
   */
  @NonNull
  public final FrameLayout smallBannerContainer;

  @NonNull
  public final TextView sub;

  /**
   * Bound from R.id.switch_button.
   */
  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView viewers;

  /**
   * Bound from R.id.video_title. In the constructor's parameter list videoTitle comes before
   * viewers, so the positional order there differs from this field order.
   */
  @NonNull
  public final TextView videoTitle;

  /**
   * A ProgressBar bound from R.id.volume, looked up next to volumeIcon and volumeLayout.
   */
  @NonNull
  public final ProgressBar volume;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final LinearLayout volumeLayout;

  /**
   * Private, so an instance can only come from bind after its lookups succeed. Arguments are
   * positional: a new view must be added in the same slot here and in the call at the end of bind,
   * or references land in the wrong fields.
   */
  private VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView animeImage,
      @NonNull RelativeLayout animeLayout, @NonNull ProgressBar animeProgress,
      @NonNull LinearLayout bannerContainer, @NonNull ImageButton btnSendMessage,
      @NonNull FrameLayout channelImage, @NonNull TextView channelName, @NonNull ImageView close,
      @NonNull TextView commentContent, @NonNull RelativeLayout commentInputLayout,
      @NonNull LinearLayout commentLayout, @NonNull ProgressBar commentSendProgress,
      @NonNull EditText commentText, @NonNull CircleImageView commentUserImage,
      @NonNull FrameLayout commentsContainer, @NonNull TextView commentsCounter,
      @NonNull TextView commentsTitle, @NonNull LinearLayout content,
      @NonNull TextView description, @NonNull LinearLayout descriptionLayout,
      @NonNull ImageView dialogImage, @NonNull TextView dialogName, @NonNull ImageView download,
      @NonNull LinearLayout downloadLayout, @NonNull TextView downloadText,
      @NonNull TextView episode, @NonNull TextView errorMessage, @NonNull View focus,
      @NonNull TextView languageButton, @NonNull FrameLayout largeBannerContainer,
      @NonNull TextView lastCommentInputLayout, @NonNull TextView lastCommentTime,
      @NonNull TextView lastCommentUsername, @NonNull ImageView like,
      @NonNull TextView likeCounter, @NonNull LinearLayout likeLayout,
      @NonNull RelativeLayout mainLayout, @NonNull FrameLayout mainMediaFrame,
      @NonNull ImageView openDescr, @NonNull LinearLayout photoLayout, @NonNull PlayerView player,
      @NonNull LinearLayout playingLayout, @NonNull TextView playingLink,
      @NonNull TextView playingLinkTitle, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressEpisode, @NonNull RecyclerView recyclerView,
      @NonNull TextView releaseDate, @NonNull ImageView reload, @NonNull LinearLayout save,
      @NonNull NestedScrollView scrollView, @NonNull TextView serverLinkTitle,
      @NonNull LinearLayout serversLayout, @NonNull ImageView share,
      @NonNull LinearLayout shareImage, @NonNull LinearLayout shareLayout,
      @NonNull TextView shareText, @NonNull FrameLayout smallBannerContainer, @NonNull TextView sub,
      @NonNull SwitchCompat switchButton, @NonNull FrameLayout testWebviewContainer,
      @NonNull TextView upNextTV, @NonNull TextView videoTitle, @NonNull TextView viewers,
      @NonNull ProgressBar volume, @NonNull ImageView volumeIcon,
      @NonNull LinearLayout volumeLayout) {
    // Only references are stored; the views remain part of the inflated tree.
    this.rootView = rootView;
    this.animeImage = animeImage;
    this.animeLayout = animeLayout;
    this.animeProgress = animeProgress;
    this.btnSendMessage = btnSendMessage;
    this.channelImage = channelImage;
    this.channelName = channelName;
    this.close = close;
    this.commentContent = commentContent;
    this.commentInputLayout = commentInputLayout;
    this.commentLayout = commentLayout;
    this.commentSendProgress = commentSendProgress;
    this.commentText = commentText;
    this.commentUserImage = commentUserImage;
    this.commentsContainer = commentsContainer;
    this.commentsCounter = commentsCounter;
    this.content = content;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.dialogImage = dialogImage;
    this.download = download;
    this.downloadLayout = downloadLayout;
    this.downloadText = downloadText;
    this.episode = episode;
    this.errorMessage = errorMessage;
    this.focus = focus;
    this.languageButton = languageButton;
    this.largeBannerContainer = largeBannerContainer;
    this.lastCommentInputLayout = lastCommentInputLayout;
    this.lastCommentTime = lastCommentTime;
    this.lastCommentUsername = lastCommentUsername;
    this.like = like;
    this.likeCounter = likeCounter;
    this.likeLayout = likeLayout;
    this.mainLayout = mainLayout;
    this.mainMediaFrame = mainMediaFrame;
    this.openDescr = openDescr;
    this.photoLayout = photoLayout;
    this.player = player;
    this.playingLayout = playingLayout;
    this.playingLink = playingLink;
    this.playingLinkTitle = playingLinkTitle;
    this.progress = progress;
    this.progressEpisode = progressEpisode;
    this.recyclerView = recyclerView;
    this.releaseDate = releaseDate;
    this.reload = reload;
    this.save = save;
    this.scrollView = scrollView;
    this.serverLinkTitle = serverLinkTitle;
    this.serversLayout = serversLayout;
    this.shareImage = shareImage;
    this.shareLayout = shareLayout;
    this.shareText = shareText;
    this.smallBannerContainer = smallBannerContainer;
    this.sub = sub;
    this.switchButton = switchButton;
    this.viewers = viewers;
    this.videoTitle = videoTitle;
    this.volume = volume;
    this.volumeIcon = volumeIcon;
    this.volumeLayout = volumeLayout;
  }

  /**
   * Satisfies ViewBinding with a covariant RelativeLayout return type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a container
   * until someone adds it to one.
   */
  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root itself; passing the
    // parent still lets the inflater build LayoutParams suited to it. With true, LayoutInflater
    // would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    // The parent is dereferenced when attachToParent is true, so a null parent must be paired with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, provided it is a RelativeLayout whose descendants
   * carry every id looked up below.
   */
  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // A labeled block gives each failed lookup one exit: break leaves the block with id still
    // holding the id just tried, and the code after the block reports it. For example, if
    // animeImage is found but R.id.animeLayout is not, id equals R.id.animeLayout at the break and
    // the exception names that resource.
    missingId: {
      // Each step assigns id before its lookup; the shared error path depends on this to know
      // which lookup failed.
      id = R.id.animeImage;
      CircleImageView animeImage = ViewBindings.findChildViewById(rootView, id);
      if (animeImage == null) {
        break missingId;
      }

      id = R.id.animeLayout;
      RelativeLayout animeLayout = ViewBindings.findChildViewById(rootView, id);
      if (animeLayout == null) {
        break missingId;
      }

      id = R.id.animeProgress;
      ProgressBar animeProgress = ViewBindings.findChildViewById(rootView, id);
      if (animeProgress == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      ImageButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.channelImage;
      FrameLayout channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_input_layout;
      RelativeLayout commentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentInputLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_send_progress;
      ProgressBar commentSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (commentSendProgress == null) {
        break missingId;
      }

      id = R.id.commentText;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.commentUserImage;
      CircleImageView commentUserImage = ViewBindings.findChildViewById(rootView, id);
      if (commentUserImage == null) {
        break missingId;
      }

      id = R.id.comments_container;
      FrameLayout commentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsContainer == null) {
        break missingId;
      }

      id = R.id.comments_counter;
      TextView commentsCounter = ViewBindings.findChildViewById(rootView, id);
      if (commentsCounter == null) {
        break missingId;
      }

      id = R.id.comments_title;
      TextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.dialogImage;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_name;
      TextView dialogName = ViewBindings.findChildViewById(rootView, id);
      if (dialogName == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.episode;
      TextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.focus;
      View focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.languageButton;
      TextView languageButton = ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.large_banner_container;
      FrameLayout largeBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (largeBannerContainer == null) {
        break missingId;
      }

      id = R.id.last_comment_input_layout;
      TextView lastCommentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastCommentInputLayout == null) {
        break missingId;
      }

      id = R.id.last_comment_time;
      TextView lastCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (lastCommentTime == null) {
        break missingId;
      }

      id = R.id.last_comment_username;
      TextView lastCommentUsername = ViewBindings.findChildViewById(rootView, id);
      if (lastCommentUsername == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.likeCounter;
      TextView likeCounter = ViewBindings.findChildViewById(rootView, id);
      if (likeCounter == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it takes no part in the missing-id check. A root that
      // is not a RelativeLayout throws ClassCastException here, after all earlier lookups have
      // run.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.main_media_frame;
      FrameLayout mainMediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainMediaFrame == null) {
        break missingId;
      }

      id = R.id.openDescr;
      ImageView openDescr = ViewBindings.findChildViewById(rootView, id);
      if (openDescr == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence; when several ids are missing, only the first one
      // reached is reported.
      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playing_layout;
      LinearLayout playingLayout = ViewBindings.findChildViewById(rootView, id);
      if (playingLayout == null) {
        break missingId;
      }

      id = R.id.playing_link;
      TextView playingLink = ViewBindings.findChildViewById(rootView, id);
      if (playingLink == null) {
        break missingId;
      }

      id = R.id.playing_link_title;
      TextView playingLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (playingLinkTitle == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressEpisode;
      ProgressBar progressEpisode = ViewBindings.findChildViewById(rootView, id);
      if (progressEpisode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.releaseDate;
      TextView releaseDate = ViewBindings.findChildViewById(rootView, id);
      if (releaseDate == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.server_link_title;
      TextView serverLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (serverLinkTitle == null) {
        break missingId;
      }

      id = R.id.serversLayout;
      LinearLayout serversLayout = ViewBindings.findChildViewById(rootView, id);
      if (serversLayout == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareImage;
      LinearLayout shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.small_banner_container;
      FrameLayout smallBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallBannerContainer == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.test_webview_container;
      FrameLayout testWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (testWebviewContainer == null) {
        break missingId;
      }

      id = R.id.upNextTV;
      TextView upNextTV = ViewBindings.findChildViewById(rootView, id);
      if (upNextTV == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.viewers;
      TextView viewers = ViewBindings.findChildViewById(rootView, id);
      if (viewers == null) {
        break missingId;
      }

      id = R.id.volume;
      ProgressBar volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volumeIcon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      // Reached only when every lookup in the block returned non-null. The root is cast again for
      // the first argument and is the same object passed as mainLayout.
      return new VideoPlayerBinding((RelativeLayout) rootView, animeImage, animeLayout, animeProgress,
          bannerContainer, btnSendMessage, channelImage, channelName, close, commentContent,
          commentInputLayout, commentLayout, commentSendProgress, commentText, commentUserImage,
          commentsContainer, commentsCounter, commentsTitle, content, description, descriptionLayout,
          dialogImage, dialogName, download, downloadLayout, downloadText, episode, errorMessage,
          focus, languageButton, largeBannerContainer, lastCommentInputLayout, lastCommentTime,
          lastCommentUsername, like, likeCounter, likeLayout, mainLayout, mainMediaFrame, openDescr,
          photoLayout, player, playingLayout, playingLink, playingLinkTitle, progress, progressEpisode,
          recyclerView, releaseDate, reload, save, scrollView, serverLinkTitle, serversLayout, share,
          shareImage, shareLayout, shareText, smallBannerContainer, sub, switchButton,
          testWebviewContainer, upNextTV, videoTitle, viewers, volume, volumeIcon, volumeLayout);
    }
    // getResourceName returns the full name in package:type/entry form, so the message identifies
    // the id that failed. It throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout mismatch at inflate or bind time, before any caller reads a
    // field declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
