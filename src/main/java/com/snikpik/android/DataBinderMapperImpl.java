/*
 * Resolves a layout's data binding in two steps. getLayoutId turns a root view's tag, such as
 * "layout/comment_item_0", into its R.layout id through the InnerLayoutIdLookup table.
 * getDataBinder then maps that id through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, checks
 * the view's tag against the one string that layout's root must carry, and constructs the binding
 * class chosen for it. Both tables and the switch list the same twenty layouts, so adding or
 * removing one means editing all three. Other ids give 0 or null, which leaves them to the base
 * adapters mapper returned by collectDependencies.
 */
package com.snikpik.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AnimeCoverBinding;
import app.databinding.AnimeGenresBinding;
import app.databinding.AnimeImageBinding;
import app.databinding.GenreListBindingImpl;
import app.databinding.AnimeItemBinding;
import app.databinding.AnimeRequestedItemBindingImpl;
import app.databinding.BigVideoItemLayoutBindingImpl;
import app.databinding.CommentItemBinding;
import app.databinding.EpisodeExtraBinding;
import app.databinding.EpisodeWallDetailBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.HeaderCloseBinding;
import app.databinding.ItemProgressBinding;
import app.databinding.LinkItemBinding;
import app.databinding.NewAnimeRequestBindingImpl;
import app.databinding.PaymentLayoutBindingImpl;
import app.databinding.SeasonItemBinding;
import app.databinding.VideoSortBinding;
import app.databinding.YoutubeCardBindingImpl;
import app.databinding.YoutubeDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's layout-to-binding map, in the shape the data-binding compiler generates: a layout's
 * root carries the tag layout/<name>_0, and DataBindingUtil asks this map for its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local keys run from 1 to 20 with no gaps and none is 0. SparseIntArray.get answers 0 for a
   * missing key, and getDataBinder treats 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ADUNIFIED = 1;
  private static final int LAYOUT_ANIMEITEM = 2;
  private static final int LAYOUT_ANIMEITEMWIDE = 3;
  private static final int LAYOUT_ANIMEITEMWIDENOIMAGE = 4;
  private static final int LAYOUT_BIGVIDEOITEMLAYOUT = 5;
  private static final int LAYOUT_COMMENTITEM = 6;
  private static final int LAYOUT_HOMEFRAGMENTVIDEOITEMNOIMAGE = 7;
  private static final int LAYOUT_LAYOUTHEADERITEM = 8;
  private static final int LAYOUT_LAYOUTLOADINGITEM = 9;
  private static final int LAYOUT_LAYOUTVIDEOTHUMBITEM = 10;
  private static final int LAYOUT_LAYOUTVIDEOTHUMBITEMSMALL = 11;
  private static final int LAYOUT_LINKLISTITEM = 12;
  private static final int LAYOUT_NEWANIMEITEM = 13;
  private static final int LAYOUT_PAYMENTLAYOUT = 14;
  private static final int LAYOUT_REQUESTEDANIMEITEMLAYOUT = 15;
  private static final int LAYOUT_SEASONDETAILVIEW = 16;
  private static final int LAYOUT_SEASONITEMLAYOUT = 17;
  private static final int LAYOUT_SMALLVIDEOITEMLAYOUT = 18;
  private static final int LAYOUT_SUBSCRIBERLAYOUTITEM = 19;
  private static final int LAYOUT_GENRELISTITEM = 20;

  /**
   * Maps an R.layout id to the local constant above, so the switch in getDataBinder can use those
   * small constants as case labels; it is sized for its twenty entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Runs once when the class loads. Each put here needs a matching case in getDataBinder and a
    // matching tag in InnerLayoutIdLookup, or the layout resolves in one direction only.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_unified, LAYOUT_ADUNIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anime_item, LAYOUT_ANIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anime_item_wide, LAYOUT_ANIMEITEMWIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anime_item_wide_no_image, LAYOUT_ANIMEITEMWIDENOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.big_video_item_layout, LAYOUT_BIGVIDEOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item, LAYOUT_COMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_video_item_no_image, LAYOUT_HOMEFRAGMENTVIDEOITEMNOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_item, LAYOUT_LAYOUTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_item, LAYOUT_LAYOUTLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_thumb_item, LAYOUT_LAYOUTVIDEOTHUMBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_thumb_item_small, LAYOUT_LAYOUTVIDEOTHUMBITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_list_item, LAYOUT_LINKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_anime_item, LAYOUT_NEWANIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_layout, LAYOUT_PAYMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.requested_anime_item_layout, LAYOUT_REQUESTEDANIMEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.season_detail_view, LAYOUT_SEASONDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.season_item_layout, LAYOUT_SEASONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.small_video_item_layout, LAYOUT_SMALLVIDEOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscriber_layout_item, LAYOUT_SUBSCRIBERLAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.genre_list_item, LAYOUT_GENRELISTITEM);
  }

  /**
   * Returns the binding for a single-root layout. The tag check catches a view inflated from a
   * different layout than layoutId names, so a mismatch throws instead of building a binding over
   * the wrong views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table, get returns 0, for example a layout from the base adapters
    // library. The method then skips to return null, and the lookup can move on to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag is the only check that the view came from this layout with data binding; a
      // view with no tag at all fails here before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one fixed string and builds the binding class mapped to
      // that layout. The class is chosen here only and is not derived from the layout's name:
      // anime_item_wide, for example, gets AnimeImageBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ADUNIFIED: {
          // The literal goes first, so a tag that is not a String, or a String for another layout,
          // just fails the test and reaches the throw below with the received tag in its message.
          if ("layout/ad_unified_0".equals(tag)) {
            return new FrameLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_unified is invalid. Received: " + tag);
        }
        case  LAYOUT_ANIMEITEM: {
          if ("layout/anime_item_0".equals(tag)) {
            return new AnimeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for anime_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ANIMEITEMWIDE: {
          if ("layout/anime_item_wide_0".equals(tag)) {
            return new AnimeImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for anime_item_wide is invalid. Received: " + tag);
        }
        case  LAYOUT_ANIMEITEMWIDENOIMAGE: {
          if ("layout/anime_item_wide_no_image_0".equals(tag)) {
            return new AnimeGenresBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for anime_item_wide_no_image is invalid. Received: " + tag);
        }
        case  LAYOUT_BIGVIDEOITEMLAYOUT: {
          if ("layout/big_video_item_layout_0".equals(tag)) {
            return new BigVideoItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for big_video_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTITEM: {
          if ("layout/comment_item_0".equals(tag)) {
            return new CommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTVIDEOITEMNOIMAGE: {
          if ("layout/home_fragment_video_item_no_image_0".equals(tag)) {
            return new EpisodeWallDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_video_item_no_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADERITEM: {
          if ("layout/layout_header_item_0".equals(tag)) {
            return new HeaderCloseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGITEM: {
          if ("layout/layout_loading_item_0".equals(tag)) {
            return new ItemProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOTHUMBITEM: {
          if ("layout/layout_video_thumb_item_0".equals(tag)) {
            return new YoutubeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_thumb_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOTHUMBITEMSMALL: {
          if ("layout/layout_video_thumb_item_small_0".equals(tag)) {
            return new YoutubeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_thumb_item_small is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKLISTITEM: {
          if ("layout/link_list_item_0".equals(tag)) {
            return new LinkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for link_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWANIMEITEM: {
          if ("layout/new_anime_item_0".equals(tag)) {
            return new NewAnimeRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_anime_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTLAYOUT: {
          if ("layout/payment_layout_0".equals(tag)) {
            return new PaymentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTEDANIMEITEMLAYOUT: {
          if ("layout/requested_anime_item_layout_0".equals(tag)) {
            return new AnimeRequestedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for requested_anime_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEASONDETAILVIEW: {
          if ("layout/season_detail_view_0".equals(tag)) {
            return new VideoSortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for season_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SEASONITEMLAYOUT: {
          if ("layout/season_item_layout_0".equals(tag)) {
            return new SeasonItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for season_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SMALLVIDEOITEMLAYOUT: {
          if ("layout/small_video_item_layout_0".equals(tag)) {
            return new EpisodeExtraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for small_video_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBSCRIBERLAYOUTITEM: {
          if ("layout/subscriber_layout_item_0".equals(tag)) {
            return new AnimeCoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscriber_layout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GENRELISTITEM: {
          if ("layout/genre_list_item_0".equals(tag)) {
            return new GenreListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for genre_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every listed
    // layout either returns or throws inside its case.
    return null;
  }

  /**
   * None of these layouts is mapped as a multi-root layout, so the array variant answers null for
   * every id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the same value that means "no such layout" in getDataBinder.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/season_item_layout_0" gives R.layout.season_item_layout, while
    // "layout/season_item_layout_1" or a tag from another library gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The variable ids are plain literals in the bindings here, with no BR names behind them.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the base adapters library's mapper so its bindings resolve through the same chain; the
    // capacity of 1 fits the one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the map is built on first use in getLayoutId rather than when
   * DataBinderMapperImpl loads, since Java initializes a nested class only when it is first used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps a tag string to an R.layout id. Keys must match the strings tested in getDataBinder
     * character for character, and it holds the same twenty layouts as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key is the layout name with "layout/" before it and "_0" after it. Renaming a layout
      // file means updating the key, the literal in its case and the R reference together.
      sKeys.put("layout/ad_unified_0", R.layout.ad_unified);
      sKeys.put("layout/anime_item_0", R.layout.anime_item);
      sKeys.put("layout/anime_item_wide_0", R.layout.anime_item_wide);
      sKeys.put("layout/anime_item_wide_no_image_0", R.layout.anime_item_wide_no_image);
      sKeys.put("layout/big_video_item_layout_0", R.layout.big_video_item_layout);
      sKeys.put("layout/comment_item_0", R.layout.comment_item);
      sKeys.put("layout/home_fragment_video_item_no_image_0", R.layout.home_fragment_video_item_no_image);
      sKeys.put("layout/layout_header_item_0", R.layout.layout_header_item);
      sKeys.put("layout/layout_loading_item_0", R.layout.layout_loading_item);
      sKeys.put("layout/layout_video_thumb_item_0", R.layout.layout_video_thumb_item);
      sKeys.put("layout/layout_video_thumb_item_small_0", R.layout.layout_video_thumb_item_small);
      sKeys.put("layout/link_list_item_0", R.layout.link_list_item);
      sKeys.put("layout/new_anime_item_0", R.layout.new_anime_item);
      sKeys.put("layout/payment_layout_0", R.layout.payment_layout);
      sKeys.put("layout/requested_anime_item_layout_0", R.layout.requested_anime_item_layout);
      sKeys.put("layout/season_detail_view_0", R.layout.season_detail_view);
      sKeys.put("layout/season_item_layout_0", R.layout.season_item_layout);
      sKeys.put("layout/small_video_item_layout_0", R.layout.small_video_item_layout);
      sKeys.put("layout/subscriber_layout_item_0", R.layout.subscriber_layout_item);
      sKeys.put("layout/genre_list_item_0", R.layout.genre_list_item);
    }
  }
}
