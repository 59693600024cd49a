/*
 * Maps layout resources to the binding classes that wrap their inflated views, for the data
 * binding runtime. getDataBinder turns a layout id into a local index through layoutIds, checks
 * that the root view's tag names the same layout, then builds the matching binding. getLayoutId
 * works the other way, from a tag string to a layout id, through the lazily built
 * InnerLayoutIdLookup map. collectDependencies supplies two further mappers, and
 * convertBrIdToString names only the _all id. The layoutIds table, the switch and sKeys must agree
 * entry for entry.
 */
package cn.taltelix.scanner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.taltelix.scanner.binding.RootRelativeBindingImpl;
import cn.taltelix.scanner.binding.FlashMenuBindingImpl;
import cn.taltelix.scanner.binding.FileItemBindingImpl;
import cn.taltelix.scanner.binding.OrcBindingImpl;
import cn.taltelix.scanner.binding.ModuleListBindingImpl;
import cn.taltelix.scanner.binding.FilterTypeItemBindingImpl;
import cn.taltelix.scanner.binding.TranslateActivityBindingImpl;
import cn.taltelix.scanner.binding.CardCoverBindingImpl;
import cn.taltelix.scanner.binding.MineFunctionItemBindingImpl;
import cn.taltelix.scanner.binding.VipPayBindingImpl;
import cn.taltelix.scanner.binding.CropLayoutBindingImpl;
import cn.taltelix.scanner.binding.MoreCardBindingImpl;
import cn.taltelix.scanner.binding.FileListBindingImpl;
import cn.taltelix.scanner.binding.WebBindingImpl;
import cn.taltelix.scanner.binding.GuideBindingImpl;
import cn.taltelix.scanner.binding.EditItemBindingImpl;
import cn.taltelix.scanner.binding.FileSearchBinding;
import cn.taltelix.scanner.binding.ImageEditBindingImpl;
import cn.taltelix.scanner.binding.CommonBackLayoutBindingImpl;
import cn.taltelix.scanner.binding.WatermarkLayoutBindingImpl;
import cn.taltelix.scanner.binding.PayPriceBindingImpl;
import cn.taltelix.scanner.binding.LoginBindingImpl;
import cn.taltelix.scanner.binding.FileOperateBindingImpl;
import cn.taltelix.scanner.binding.CoverTipsBinding;
import cn.taltelix.scanner.binding.RightItemBinding;
import cn.taltelix.scanner.binding.MainActivityBinding;
import cn.taltelix.scanner.binding.PrivacyPolicyBinding;
import cn.taltelix.scanner.binding.FilterPanelBinding;
import cn.taltelix.scanner.binding.FileSearchItemBinding;
import cn.taltelix.scanner.binding.AccountBinding;
import cn.taltelix.scanner.binding.ProgressDialogBinding;
import cn.taltelix.scanner.binding.SizeChooserBinding;
import cn.taltelix.scanner.binding.CategoryListBinding;
import cn.taltelix.scanner.binding.SizeOptionsBinding;
import cn.taltelix.scanner.binding.VideoCoverBinding;
import cn.taltelix.scanner.binding.ResultWebBinding;
import cn.taltelix.scanner.binding.PrivacyPolicyDialogBinding;
import cn.taltelix.scanner.binding.TextEditBinding;
import cn.taltelix.scanner.binding.ShareBackBinding;
import cn.taltelix.scanner.binding.FileNameBinding;
import cn.taltelix.scanner.binding.FilePreviewBinding;
import cn.taltelix.scanner.binding.ImgBrowserBindingImpl;
import cn.taltelix.scanner.binding.SaveFileDialogBindingImpl;
import cn.taltelix.scanner.binding.TextItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields; both tables are static and filled once, so any number of instances
 * behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to its local index used in the switch below.
  private static final SparseIntArray layoutIds = new SparseIntArray(47);

  static {
    // Indices run from 1 to 47 with no gaps, in alphabetical order of layout name, and each has
    // one case in the switch of getDataBinder. Zero is never used as an index, because
    // SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout it
    // does not own.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_camera, 2);
    layoutIds.put(R.layout.activity_crop, 3);
    layoutIds.put(R.layout.activity_file_list, 4);
    layoutIds.put(R.layout.activity_file_search, 5);
    layoutIds.put(R.layout.activity_image_edit, 6);
    layoutIds.put(R.layout.activity_login, 7);
    layoutIds.put(R.layout.activity_main, 8);
    layoutIds.put(R.layout.activity_mine, 9);
    layoutIds.put(R.layout.activity_more_card_list, 10);
    layoutIds.put(R.layout.activity_orc_excel, 11);
    layoutIds.put(R.layout.activity_out_put_file, 12);
    layoutIds.put(R.layout.activity_show_picture, 13);
    layoutIds.put(R.layout.activity_splash, 14);
    layoutIds.put(R.layout.activity_text_orc, 15);
    layoutIds.put(R.layout.activity_translate, 16);
    layoutIds.put(R.layout.activity_update_vip, 17);
    layoutIds.put(R.layout.activity_web, 18);
    layoutIds.put(R.layout.common_back_layout, 19);
    layoutIds.put(R.layout.dialog_file_setting, 20);
    layoutIds.put(R.layout.dialog_free_chance, 21);
    layoutIds.put(R.layout.dialog_loading, 22);
    layoutIds.put(R.layout.dialog_output_file, 23);
    layoutIds.put(R.layout.dialog_privacy_policy, 24);
    layoutIds.put(R.layout.dialog_remame, 25);
    layoutIds.put(R.layout.dialog_save_file, 26);
    layoutIds.put(R.layout.include_camera_menu_view, 27);
    layoutIds.put(R.layout.include_camera_model, 28);
    layoutIds.put(R.layout.include_card_cover_view, 29);
    layoutIds.put(R.layout.include_crop_menu_view, 30);
    layoutIds.put(R.layout.include_documentation_cover_view, 31);
    layoutIds.put(R.layout.include_edit_menu_view, 32);
    layoutIds.put(R.layout.include_excel_orc_cover_view, 33);
    layoutIds.put(R.layout.include_filter_menu_view, 34);
    layoutIds.put(R.layout.include_page_size_menu_view, 35);
    layoutIds.put(R.layout.include_text_orc_cover_view, 36);
    layoutIds.put(R.layout.include_water_mark_menu_view, 37);
    layoutIds.put(R.layout.item_main_file, 38);
    layoutIds.put(R.layout.list_item_camera_module, 39);
    layoutIds.put(R.layout.list_item_file, 40);
    layoutIds.put(R.layout.list_item_filter, 41);
    layoutIds.put(R.layout.list_item_mine_function, 42);
    layoutIds.put(R.layout.list_item_more_card, 43);
    layoutIds.put(R.layout.list_item_orc_result, 44);
    layoutIds.put(R.layout.list_item_price, 45);
    layoutIds.put(R.layout.list_item_rights, 46);
    // The highest index, 47, equals the initial capacity given to layoutIds and to sKeys. A new
    // layout needs index 48 here, a case 48 in the switch and a new sKeys entry.
    layoutIds.put(R.layout.list_item_search_file, 47);
  }

  /**
   * Builds two new mappers on each call: the base-adapters mapper from androidx and
   * AppDataBinderMapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.ui.databinding.AppDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids yield 0, so any layout outside the table skips the switch and reaches the final
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, so views from other layouts never reach
      // the throw below.
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout, so this throws rather than returning
      // null as the unknown-id path does.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag form, layout/<name>_0, and throws IllegalArgumentException with
      // the received tag for anything else. Trace: layoutId R.layout.activity_login gives index 7,
      // the tag must equal layout/activity_login_0, and a LoginBindingImpl wrapping the view is
      // returned.
      switch(localizedLayoutId) {
        // Binding class names do not follow layout names: activity_about yields
        // AgreementBindingImpl. Find a layout's class by its case, not by guessing from the name.
        case  1: {
          if ("layout/activity_about_0".equals(tag)) {
            return new cn.taltelix.scanner.binding.AgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // This class and the one in case 3 are written fully qualified because they are not among
        // the imports.
        case  2: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new cn.taltelix.scanner.binding.CameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_crop_0".equals(tag)) {
            return new cn.taltelix.scanner.binding.CropActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_file_list_0".equals(tag)) {
            return new FileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_list is invalid. Received: " + tag);
        }
        // Not every class built here has the Impl suffix; FileSearchBinding is constructed
        // directly, so it must be concrete and take a DataBindingComponent and a View.
        case  5: {
          if ("layout/activity_file_search_0".equals(tag)) {
            return new FileSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_search is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_image_edit_0".equals(tag)) {
            return new ImageEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_edit is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // activity_mine builds AccountBinding, another pairing where the layout name gives no hint
        // of the class.
        case  9: {
          if ("layout/activity_mine_0".equals(tag)) {
            return new AccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_more_card_list_0".equals(tag)) {
            return new CategoryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_card_list is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_orc_excel_0".equals(tag)) {
            return new ResultWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_orc_excel is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_out_put_file_0".equals(tag)) {
            return new ShareBackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_put_file is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_show_picture_0".equals(tag)) {
            return new ImgBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_picture is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new RootRelativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_text_orc_0".equals(tag)) {
            return new OrcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_orc is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_translate_0".equals(tag)) {
            return new TranslateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_update_vip_0".equals(tag)) {
            return new VipPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_vip is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/common_back_layout_0".equals(tag)) {
            return new CommonBackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_back_layout is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_file_setting_0".equals(tag)) {
            return new FileOperateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_setting is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/dialog_free_chance_0".equals(tag)) {
            // The layout dialog_free_chance pairs with PrivacyPolicyBinding, while
            // dialog_privacy_policy, case 24, pairs with PrivacyPolicyDialogBinding. Keep the two
            // straight when editing either layout.
            return new PrivacyPolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_free_chance is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new ProgressDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/dialog_output_file_0".equals(tag)) {
            return new SizeOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_output_file is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new PrivacyPolicyDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/dialog_remame_0".equals(tag)) {
            return new FileNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remame is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/dialog_save_file_0".equals(tag)) {
            return new SaveFileDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_file is invalid. Received: " + tag);
        }
        // Cases 27 to 37 cover the include_ layouts; include_camera_menu_view builds
        // FlashMenuBindingImpl, and include_camera_model, next, builds ModuleListBindingImpl.
        case  27: {
          if ("layout/include_camera_menu_view_0".equals(tag)) {
            return new FlashMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_camera_menu_view is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/include_camera_model_0".equals(tag)) {
            return new ModuleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_camera_model is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/include_card_cover_view_0".equals(tag)) {
            return new CardCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_card_cover_view is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/include_crop_menu_view_0".equals(tag)) {
            return new CropLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_crop_menu_view is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/include_documentation_cover_view_0".equals(tag)) {
            return new GuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_documentation_cover_view is invalid. Received: " + tag);
        }
        // include_edit_menu_view builds WatermarkLayoutBindingImpl, while
        // include_water_mark_menu_view, case 37, builds TextEditBinding. Check both cases before
        // changing either layout.
        case  32: {
          if ("layout/include_edit_menu_view_0".equals(tag)) {
            return new WatermarkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_edit_menu_view is invalid. Received: " + tag);
        }
        // The two orc cover layouts use different classes: CoverTipsBinding here and
        // VideoCoverBinding in case 36.
        case  33: {
          if ("layout/include_excel_orc_cover_view_0".equals(tag)) {
            return new CoverTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_excel_orc_cover_view is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/include_filter_menu_view_0".equals(tag)) {
            return new FilterPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_filter_menu_view is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/include_page_size_menu_view_0".equals(tag)) {
            return new SizeChooserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_page_size_menu_view is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/include_text_orc_cover_view_0".equals(tag)) {
            return new VideoCoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_text_orc_cover_view is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/include_water_mark_menu_view_0".equals(tag)) {
            return new TextEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_water_mark_menu_view is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/item_main_file_0".equals(tag)) {
            return new FilePreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_file is invalid. Received: " + tag);
        }
        // list_item_camera_module builds TextItemBindingImpl, not ModuleListBindingImpl, which
        // belongs to include_camera_model in case 28.
        case  39: {
          if ("layout/list_item_camera_module_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_camera_module is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/list_item_file_0".equals(tag)) {
            return new FileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_file is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/list_item_filter_0".equals(tag)) {
            return new FilterTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_filter is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/list_item_mine_function_0".equals(tag)) {
            return new MineFunctionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_mine_function is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/list_item_more_card_0".equals(tag)) {
            return new MoreCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_more_card is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/list_item_orc_result_0".equals(tag)) {
            return new EditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_orc_result is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/list_item_price_0".equals(tag)) {
            return new PayPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_price is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/list_item_rights_0".equals(tag)) {
            return new RightItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_rights is invalid. Received: " + tag);
        }
        // Last case. An index with no case, such as one added to layoutIds alone, would fall out
        // of the switch and return null instead of throwing.
        case  47: {
          if ("layout/list_item_search_file_0".equals(tag)) {
            return new FileSearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_search_file is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds; every known id either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a layout this mapper owns, only the first view's tag is checked. No case builds a
    // binding from several roots, so every path ends in null, and a null tag is the only failure.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so 0 means no layout to callers.
    if (tag == null) {
      return 0;
    }
    // This is the only place that reads sKeys, so the first non-null lookup is what triggers
    // building the 47-entry map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops an unknown tag from unboxing null. For example,
    // layout/list_item_price_0 returns R.layout.list_item_price, and layout/unknown_0 returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR._all has a name; every other id returns null.
    return localId == BR._all ? "_all" : null;
  }

  /**
   * Holder class: the JVM initializes it, and runs the static block below, only when sKeys is
   * first read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings the switch compares against. A typo in either place makes
     * getLayoutId return 0, or getDataBinder throw, for that layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_crop_0", R.layout.activity_crop);
      sKeys.put("layout/activity_file_list_0", R.layout.activity_file_list);
      sKeys.put("layout/activity_file_search_0", R.layout.activity_file_search);
      sKeys.put("layout/activity_image_edit_0", R.layout.activity_image_edit);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_more_card_list_0", R.layout.activity_more_card_list);
      sKeys.put("layout/activity_orc_excel_0", R.layout.activity_orc_excel);
      sKeys.put("layout/activity_out_put_file_0", R.layout.activity_out_put_file);
      sKeys.put("layout/activity_show_picture_0", R.layout.activity_show_picture);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_text_orc_0", R.layout.activity_text_orc);
      sKeys.put("layout/activity_translate_0", R.layout.activity_translate);
      sKeys.put("layout/activity_update_vip_0", R.layout.activity_update_vip);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/common_back_layout_0", R.layout.common_back_layout);
      sKeys.put("layout/dialog_file_setting_0", R.layout.dialog_file_setting);
      // dialog_free_chance and dialog_privacy_policy, three lines down, are separate keys with
      // separate layout ids, matching cases 21 and 24.
      sKeys.put("layout/dialog_free_chance_0", R.layout.dialog_free_chance);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_output_file_0", R.layout.dialog_output_file);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_remame_0", R.layout.dialog_remame);
      sKeys.put("layout/dialog_save_file_0", R.layout.dialog_save_file);
      sKeys.put("layout/include_camera_menu_view_0", R.layout.include_camera_menu_view);
      sKeys.put("layout/include_camera_model_0", R.layout.include_camera_model);
      sKeys.put("layout/include_card_cover_view_0", R.layout.include_card_cover_view);
      sKeys.put("layout/include_crop_menu_view_0", R.layout.include_crop_menu_view);
      sKeys.put("layout/include_documentation_cover_view_0", R.layout.include_documentation_cover_view);
      sKeys.put("layout/include_edit_menu_view_0", R.layout.include_edit_menu_view);
      sKeys.put("layout/include_excel_orc_cover_view_0", R.layout.include_excel_orc_cover_view);
      sKeys.put("layout/include_filter_menu_view_0", R.layout.include_filter_menu_view);
      sKeys.put("layout/include_page_size_menu_view_0", R.layout.include_page_size_menu_view);
      sKeys.put("layout/include_text_orc_cover_view_0", R.layout.include_text_orc_cover_view);
      sKeys.put("layout/include_water_mark_menu_view_0", R.layout.include_water_mark_menu_view);
      sKeys.put("layout/item_main_file_0", R.layout.item_main_file);
      sKeys.put("layout/list_item_camera_module_0", R.layout.list_item_camera_module);
      sKeys.put("layout/list_item_file_0", R.layout.list_item_file);
      sKeys.put("layout/list_item_filter_0", R.layout.list_item_filter);
      sKeys.put("layout/list_item_mine_function_0", R.layout.list_item_mine_function);
      sKeys.put("layout/list_item_more_card_0", R.layout.list_item_more_card);
      sKeys.put("layout/list_item_orc_result_0", R.layout.list_item_orc_result);
      sKeys.put("layout/list_item_price_0", R.layout.list_item_price);
      sKeys.put("layout/list_item_rights_0", R.layout.list_item_rights);
      sKeys.put("layout/list_item_search_file_0", R.layout.list_item_search_file);
    }
  }
}
