/*
 * Maps the library's layout resources to their data binding classes so the data binding runtime
 * can bind them. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, and that constant selects a case in getDataBinder. The case checks
 * the root view's tag against the layout's expected tag string before it builds the binding.
 * InnerLayoutIdLookup answers the reverse question, from tag string to resource id, and
 * InnerBrLookup turns binding variable ids into their names. Adding a layout needs a new constant,
 * a put in both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup, and a matching switch case, all
 * using the same tag string.
 */
package com.velsalin.fireworklibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velsalin.fireworklibrary.databinding.FwActivityWebClientBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwFragmentDetailinfoBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwFragmentFireworkPlayerBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwFragmentImaViewBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwFragmentProductBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwHostMessageItemBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwLiveActionButtonsBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwMessageItemBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwModeratorMessageItemBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwModeratorReplyItemBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwPlaybackCtaBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwPlaybackDescriptionContainerBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwPlaybackEditNameDialogBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwPlaybackItemVideoFitBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwPlaybackItemVideoFullBleedBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwPlaybackRevealBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwPlaybackVideoStatusBindingImpl;
import com.velsalin.fireworklibrary.databinding.FwPlaybackVideoToolsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup table is static and filled once in class initializers, so all instances share the
 * tables and nothing changes them after loading.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout constants run from 1 to 19 and must stay positive and distinct.
   * SparseIntArray.get returns 0 for an absent key, so 0 means the layout is not one of this
   * library's. A duplicate value would send two layouts to the same switch case.
   */
  private static final int LAYOUT_FWACTIVITYWEBCLIENT = 1;

  private static final int LAYOUT_FWFRAGMENTDETAILINFO = 2;

  private static final int LAYOUT_FWFRAGMENTFIREWORKPLAYER = 3;

  private static final int LAYOUT_FWFRAGMENTIMAVIEW = 4;

  private static final int LAYOUT_FWFRAGMENTPRODUCT = 5;

  private static final int LAYOUT_FWHOSTMESSAGEITEM = 6;

  private static final int LAYOUT_FWLIVEACTIONBUTTONS = 7;

  private static final int LAYOUT_FWMESSAGEITEM = 8;

  private static final int LAYOUT_FWMODERATORMESSAGEITEM = 9;

  private static final int LAYOUT_FWMODERATORREPLYITEM = 10;

  private static final int LAYOUT_FWPLAYBACKCTA = 11;

  private static final int LAYOUT_FWPLAYBACKDESCRIPTIONCONTAINER = 12;

  private static final int LAYOUT_FWPLAYBACKEDITNAME = 13;

  private static final int LAYOUT_FWPLAYBACKEDITNAMEDIALOG = 14;

  private static final int LAYOUT_FWPLAYBACKITEMVIDEOFIT = 15;

  private static final int LAYOUT_FWPLAYBACKITEMVIDEOFULLBLEED = 16;

  private static final int LAYOUT_FWPLAYBACKREVEAL = 17;

  private static final int LAYOUT_FWPLAYBACKVIDEOSTATUS = 18;

  private static final int LAYOUT_FWPLAYBACKVIDEOTOOLS = 19;

  /**
   * Keyed by R.layout id and valued by the local constants above; the capacity of 19 equals the
   * number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each put pairs a resource with its constant. A layout left out here is never bound by
    // getDataBinder, even if it has a case, because the lookup yields 0 and the method returns
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_activity_web_client, LAYOUT_FWACTIVITYWEBCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_fragment_detailinfo, LAYOUT_FWFRAGMENTDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_fragment_firework_player, LAYOUT_FWFRAGMENTFIREWORKPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_fragment_ima_view, LAYOUT_FWFRAGMENTIMAVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_fragment_product, LAYOUT_FWFRAGMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_host_message_item, LAYOUT_FWHOSTMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_live_action_buttons, LAYOUT_FWLIVEACTIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_message_item, LAYOUT_FWMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_moderator_message_item, LAYOUT_FWMODERATORMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_moderator_reply_item, LAYOUT_FWMODERATORREPLYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_playback_cta, LAYOUT_FWPLAYBACKCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_playback_description_container, LAYOUT_FWPLAYBACKDESCRIPTIONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_playback_edit_name, LAYOUT_FWPLAYBACKEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_playback_edit_name_dialog, LAYOUT_FWPLAYBACKEDITNAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_playback_item_video_fit, LAYOUT_FWPLAYBACKITEMVIDEOFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_playback_item_video_full_bleed, LAYOUT_FWPLAYBACKITEMVIDEOFULLBLEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_playback_reveal, LAYOUT_FWPLAYBACKREVEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_playback_video_status, LAYOUT_FWPLAYBACKVIDEOSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_playback_video_tools, LAYOUT_FWPLAYBACKVIDEOTOOLS);
  }

  /**
   * Returns one extra mapper, the base adapters mapper from the androidx data binding library, so
   * layouts and variable ids this class does not know can be resolved through it. A new list is
   * built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. For example,
   * R.layout.fw_playback_reveal looks up 17, which selects case LAYOUT_FWPLAYBACKREVEAL. That case
   * returns a FwPlaybackRevealBindingImpl only if the view's tag equals
   * "layout/fw_playback_reveal_0". A layout id that is not in the lookup gives 0 and goes straight
   * to return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view of some other layout is not an
      // error here. For a known layout, a null tag throws RuntimeException before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws IllegalArgumentException naming the
      // layout and the tag it received; none falls through to the next case. Each expected tag
      // string must match the key for the same layout in InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        case  LAYOUT_FWACTIVITYWEBCLIENT: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison and leads to the IllegalArgumentException below.
          if ("layout/fw_activity_web_client_0".equals(tag)) {
            return new FwActivityWebClientBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_activity_web_client is invalid. Received: " + tag);
        }
        case  LAYOUT_FWFRAGMENTDETAILINFO: {
          if ("layout/fw_fragment_detailinfo_0".equals(tag)) {
            return new FwFragmentDetailinfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_fragment_detailinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_FWFRAGMENTFIREWORKPLAYER: {
          if ("layout/fw_fragment_firework_player_0".equals(tag)) {
            return new FwFragmentFireworkPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_fragment_firework_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FWFRAGMENTIMAVIEW: {
          if ("layout/fw_fragment_ima_view_0".equals(tag)) {
            return new FwFragmentImaViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_fragment_ima_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FWFRAGMENTPRODUCT: {
          if ("layout/fw_fragment_product_0".equals(tag)) {
            return new FwFragmentProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_fragment_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FWHOSTMESSAGEITEM: {
          if ("layout/fw_host_message_item_0".equals(tag)) {
            return new FwHostMessageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_host_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FWLIVEACTIONBUTTONS: {
          if ("layout/fw_live_action_buttons_0".equals(tag)) {
            return new FwLiveActionButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_live_action_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_FWMESSAGEITEM: {
          if ("layout/fw_message_item_0".equals(tag)) {
            return new FwMessageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FWMODERATORMESSAGEITEM: {
          if ("layout/fw_moderator_message_item_0".equals(tag)) {
            return new FwModeratorMessageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_moderator_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FWMODERATORREPLYITEM: {
          if ("layout/fw_moderator_reply_item_0".equals(tag)) {
            return new FwModeratorReplyItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_moderator_reply_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FWPLAYBACKCTA: {
          if ("layout/fw_playback_cta_0".equals(tag)) {
            return new FwPlaybackCtaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_playback_cta is invalid. Received: " + tag);
        }
        case  LAYOUT_FWPLAYBACKDESCRIPTIONCONTAINER: {
          if ("layout/fw_playback_description_container_0".equals(tag)) {
            return new FwPlaybackDescriptionContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_playback_description_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FWPLAYBACKEDITNAME: {
          if ("layout/fw_playback_edit_name_0".equals(tag)) {
            return new FwPlaybackEditNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_playback_edit_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FWPLAYBACKEDITNAMEDIALOG: {
          if ("layout/fw_playback_edit_name_dialog_0".equals(tag)) {
            return new FwPlaybackEditNameDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_playback_edit_name_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FWPLAYBACKITEMVIDEOFIT: {
          if ("layout/fw_playback_item_video_fit_0".equals(tag)) {
            return new FwPlaybackItemVideoFitBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_playback_item_video_fit is invalid. Received: " + tag);
        }
        case  LAYOUT_FWPLAYBACKITEMVIDEOFULLBLEED: {
          if ("layout/fw_playback_item_video_full_bleed_0".equals(tag)) {
            return new FwPlaybackItemVideoFullBleedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_playback_item_video_full_bleed is invalid. Received: " + tag);
        }
        case  LAYOUT_FWPLAYBACKREVEAL: {
          if ("layout/fw_playback_reveal_0".equals(tag)) {
            return new FwPlaybackRevealBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_playback_reveal is invalid. Received: " + tag);
        }
        case  LAYOUT_FWPLAYBACKVIDEOSTATUS: {
          if ("layout/fw_playback_video_status_0".equals(tag)) {
            return new FwPlaybackVideoStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_playback_video_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FWPLAYBACKVIDEOTOOLS: {
          if ("layout/fw_playback_video_tools_0".equals(tag)) {
            return new FwPlaybackVideoToolsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fw_playback_video_tools is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since the switch covers
    // every value from 1 to 19 and each case returns or throws.
    return null;
  }

  /**
   * Handles layouts whose root is given as several views. A null or empty array returns null at
   * once. Otherwise, for a known layout, a null tag on the first view throws RuntimeException, and
   * every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the remaining views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into a layout resource id. For example, "layout/fw_message_item_0"
   * yields R.layout.fw_message_item. A null tag, an unknown tag, or a tag with a different suffix
   * such as "_1" yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and unboxing that null would throw
    // NullPointerException, so it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id; for example, 5 gives "messageItem" and 0 gives
   * "_all". An id outside 0 to 11 returns null, because SparseArray.get yields null for an absent
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keeping this table in its own nested class means Java initializes it on first use, not when
   * the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The keys are exactly the tag strings that getDataBinder checks, and each value is the
     * matching R.layout id; there are 19 entries, one per local constant.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/fw_activity_web_client_0", R.layout.fw_activity_web_client);
      sKeys.put("layout/fw_fragment_detailinfo_0", R.layout.fw_fragment_detailinfo);
      sKeys.put("layout/fw_fragment_firework_player_0", R.layout.fw_fragment_firework_player);
      sKeys.put("layout/fw_fragment_ima_view_0", R.layout.fw_fragment_ima_view);
      sKeys.put("layout/fw_fragment_product_0", R.layout.fw_fragment_product);
      sKeys.put("layout/fw_host_message_item_0", R.layout.fw_host_message_item);
      sKeys.put("layout/fw_live_action_buttons_0", R.layout.fw_live_action_buttons);
      sKeys.put("layout/fw_message_item_0", R.layout.fw_message_item);
      sKeys.put("layout/fw_moderator_message_item_0", R.layout.fw_moderator_message_item);
      sKeys.put("layout/fw_moderator_reply_item_0", R.layout.fw_moderator_reply_item);
      sKeys.put("layout/fw_playback_cta_0", R.layout.fw_playback_cta);
      sKeys.put("layout/fw_playback_description_container_0", R.layout.fw_playback_description_container);
      sKeys.put("layout/fw_playback_edit_name_0", R.layout.fw_playback_edit_name);
      sKeys.put("layout/fw_playback_edit_name_dialog_0", R.layout.fw_playback_edit_name_dialog);
      sKeys.put("layout/fw_playback_item_video_fit_0", R.layout.fw_playback_item_video_fit);
      sKeys.put("layout/fw_playback_item_video_full_bleed_0", R.layout.fw_playback_item_video_full_bleed);
      sKeys.put("layout/fw_playback_reveal_0", R.layout.fw_playback_reveal);
      sKeys.put("layout/fw_playback_video_status_0", R.layout.fw_playback_video_status);
      sKeys.put("layout/fw_playback_video_tools_0", R.layout.fw_playback_video_tools);
    }

    /**
     * A private constructor stops the holder from being instantiated; only its static table is
     * used.
     */
    private InnerLayoutIdLookup() {
    }
  }

  /**
   * Holds binding variable ids 0 through 11 with their names. Id 0 is "_all", and the others
   * follow the alphabetical order of their names.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 12 equals the number of ids put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adLabelType");
      sKeys.put(2, "chatViewModel");
      sKeys.put(3, "eventHandler");
      sKeys.put(4, "livestreamViewModel");
      sKeys.put(5, "messageItem");
      sKeys.put(6, "playbackViewModel");
      sKeys.put(7, "pos");
      sKeys.put(8, "productViewModel");
      sKeys.put(9, "video");
      sKeys.put(10, "videoViewModel");
      sKeys.put(11, "volumeViewModel");
    }

    /**
     * Uses the same private-constructor pattern as InnerLayoutIdLookup.
     */
    private InnerBrLookup() {
    }
  }
}
