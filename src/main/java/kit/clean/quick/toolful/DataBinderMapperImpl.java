/*
 * Maps this module's inflated layouts to their ViewDataBinding classes for the androidx data
 * binding runtime. The static layoutIdMap turns a layout resource id into a local number from 1 to
 * 47. getDataBinder switches on that number, checks the root view's tag string against the one
 * expected for that layout, and constructs the matching binding, throwing when the tag is missing
 * or different. getLayoutId goes the other way, from a tag to a layout id through LayoutIdMap, and
 * convertBrIdToString names BR ids through BrIdStrings. collectDependencies hands the runtime two
 * further mappers so layouts from other libraries can be resolved too.
 */
package kit.clean.quick.toolful;

import app.ids.BrIdStrings;
import app.ids.LayoutIdMap;
import app.ids.LayoutRes;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.AboutBinding;
import app.binding.ActionDialogBindingImpl;
import app.binding.AppDetailsBinding;
import app.binding.AppUsageItemBindingImpl;
import app.binding.BatteryDetailBinding;
import app.binding.BigDocumentBinding;
import app.binding.CardDialogBinding;
import app.binding.CleanActivityBinding;
import app.binding.CleanTrashItemBindingImpl;
import app.binding.DeviceItemBindingImpl;
import app.binding.DocumentDetailBindingImpl;
import app.binding.DocumentItemBindingImpl;
import app.binding.DocumentCheckBindingImpl;
import app.binding.EmptyLayoutBindingImpl;
import app.binding.FanBindingImpl;
import app.binding.FunctionBindingImpl;
import app.binding.CompleteActivityBindingImpl;
import app.binding.FunctionIconBindingImpl;
import app.binding.IconBindingImpl;
import app.binding.ImageItemBinding;
import app.binding.KillVirusActivityBinding;
import app.binding.LoadingBinding;
import app.binding.MainActivityBindingImpl;
import app.binding.MainFanBinding;
import app.binding.PercentItemBinding;
import app.binding.PolicyDialogBinding;
import app.binding.ProgressRowBindingImpl;
import app.binding.RateDialogBinding;
import app.binding.RetentionDialogBinding;
import app.binding.SearchScanBinding;
import app.binding.SecurityCardBindingImpl;
import app.binding.SettingsBinding;
import app.binding.SimilarBindingImpl;
import app.binding.ImageActivityBinding;
import app.binding.SimilarInfoBinding;
import app.binding.SimilarItemBindingImpl;
import app.binding.SplashBinding;
import app.binding.SplashBindingImpl;
import app.binding.TimeSelectBinding;
import app.binding.TitleDialogBinding;
import app.binding.TrashCheckItemBindingImpl;
import app.binding.VirusItemBindingImpl;
import app.binding.VirusWarnItemBindingImpl;
import app.binding.VirusScanBinding;
import app.binding.WebViewBinding;
import app.binding.WifiActivityBinding;
import app.binding.WifiItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances carry no state of their own; every method reads only the static tables and its
 * arguments, so separate instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids from LayoutRes, and values are the local numbers 1 to 47 that
     * the switch in getDataBinder uses as case labels. Both getDataBinder overloads treat a result
     * of 0, which SparseIntArray.get returns for an absent key, as a layout this mapper does not
     * handle. Adding a layout means adding a put here and a case with the same number below; with
     * the put alone, the new layout falls through the switch to null.
     */
    public static final SparseIntArray layoutIdMap;

    static {
        // The initial capacity of 47 equals the number of puts below, so filling the table needs
        // no internal growth; a larger count would still work, only with a resize.
        SparseIntArray sparseIntArray = new SparseIntArray(47);
        layoutIdMap = sparseIntArray;
        // Numbers are assigned in the same order as the cases below. activity_about gets 1, and
        // case 1 checks for the tag layout/activity_about_0 and builds AboutBinding.
        sparseIntArray.put(LayoutRes.activity_about, 1);
        sparseIntArray.put(LayoutRes.activity_app_details, 2);
        // activity_base_splash (3) and activity_splash (12) are separate layouts with separate
        // cases, built as SplashBinding and SplashBindingImpl respectively, so the two are not
        // interchangeable.
        sparseIntArray.put(LayoutRes.activity_base_splash, 3);
        sparseIntArray.put(LayoutRes.activity_battery, 4);
        sparseIntArray.put(LayoutRes.activity_big_document, 5);
        sparseIntArray.put(LayoutRes.activity_clean, 6);
        sparseIntArray.put(LayoutRes.activity_complete, 7);
        sparseIntArray.put(LayoutRes.activity_img, 8);
        sparseIntArray.put(LayoutRes.activity_load_ad, 9);
        sparseIntArray.put(LayoutRes.activity_main, 10);
        sparseIntArray.put(LayoutRes.activity_similar_file, 11);
        sparseIntArray.put(LayoutRes.activity_splash, 12);
        sparseIntArray.put(LayoutRes.activity_virus, 13);
        sparseIntArray.put(LayoutRes.activity_webview, 14);
        sparseIntArray.put(LayoutRes.activity_wifi, 15);
        sparseIntArray.put(LayoutRes.app_group_item, 16);
        sparseIntArray.put(LayoutRes.big_file_group_item, 17);
        sparseIntArray.put(LayoutRes.big_file_item, 18);
        sparseIntArray.put(LayoutRes.clean_file_group_item, 19);
        sparseIntArray.put(LayoutRes.clean_file_item, 20);
        sparseIntArray.put(LayoutRes.dialog_delete, 21);
        sparseIntArray.put(LayoutRes.dialog_file_details, 22);
        sparseIntArray.put(LayoutRes.dialog_function, 23);
        sparseIntArray.put(LayoutRes.dialog_notify_hint, 24);
        sparseIntArray.put(LayoutRes.dialog_permissions, 25);
        sparseIntArray.put(LayoutRes.dialog_rate, 26);
        sparseIntArray.put(LayoutRes.dialog_time, 27);
        sparseIntArray.put(LayoutRes.dialog_virus_hint, 28);
        sparseIntArray.put(LayoutRes.empty_content, 29);
        sparseIntArray.put(LayoutRes.fragment_my, 30);
        // frgament_home is spelled as in LayoutRes, and its tag check in case 31 uses the same
        // spelling; renaming one without the other breaks that case.
        sparseIntArray.put(LayoutRes.frgament_home, 31);
        sparseIntArray.put(LayoutRes.function_group_item, 32);
        sparseIntArray.put(LayoutRes.function_item, 33);
        sparseIntArray.put(LayoutRes.group_floot_item, 34);
        sparseIntArray.put(LayoutRes.include_virus_complete, 35);
        sparseIntArray.put(LayoutRes.include_virus_warn, 36);
        sparseIntArray.put(LayoutRes.rate_item, 37);
        sparseIntArray.put(LayoutRes.scanner_, 38);
        sparseIntArray.put(LayoutRes.scanner_clean_load, 39);
        sparseIntArray.put(LayoutRes.scanner_load, 40);
        sparseIntArray.put(LayoutRes.scanner_virus, 41);
        sparseIntArray.put(LayoutRes.similar_file_group_item, 42);
        sparseIntArray.put(LayoutRes.similar_file_item, 43);
        sparseIntArray.put(LayoutRes.virus_file_group_item, 44);
        sparseIntArray.put(LayoutRes.virus_warn_item, 45);
        sparseIntArray.put(LayoutRes.wifi_device_item, 46);
        // The last entry, 47, must stay the highest number and match the last case label.
        // SparseIntArray holds these widely spaced resource ids in sorted arrays and finds them by
        // binary search, not by direct indexing.
        sparseIntArray.put(LayoutRes.wifi_network_item, 47);
    }

    /**
     * Lists the other mappers that the data binding runtime consults alongside this one, so
     * bindings whose layouts live in those libraries can be resolved. A fresh list and fresh
     * mapper instances are built on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Written fully qualified because these classes share the simple name DataBinderMapperImpl
        // with this class, which would otherwise shadow them.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a BR id into its field name by looking it up in BrIdStrings.names; the cast requires
     * that table to hold Strings at these ids.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return (String) BrIdStrings.names.get(localId);
    }

    /**
     * Builds the binding for a single-root layout. The layout id is first narrowed to a local
     * number, and the root view's tag must name that same layout before the matching binding class
     * is constructed around the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a key not in the table, and every stored number is at
        // least 1, so 0 here means the layout belongs to some other mapper. For example, a layout
        // id from a library module gives 0, and the method returns null without touching the view.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for known layouts, so an untagged view of an unknown layout
            // still gets null rather than an exception.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be checked, so it ends in
            // RuntimeException here; a tag that is present but wrong is handled inside the switch
            // instead.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact tag; any other value throws
            // IllegalArgumentException naming the layout and the tag received. Binding class names
            // do not follow layout names. For example, group_floot_item gets
            // EmptyLayoutBindingImpl and empty_content gets IconBindingImpl. This switch is
            // the only record of each pairing.
            switch(localizedLayoutId) {
                // Trace: with layoutId set to LayoutRes.activity_about, the table gives 1, and a
                // root tagged layout/activity_about_0 yields a new AboutBinding. A root tagged
                // layout/activity_about_1 reaches the throw, with that value in the message.
                case 1: {
                    if("layout/activity_about_0".equals(tag)) {
                        // Every case but 37 passes (view, bindingComponent) to a single
                        // constructor and returns the result as the common ViewDataBinding type,
                        // whether or not the class name ends in Impl.
                        return new AboutBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case 2: {
                    if("layout/activity_app_details_0".equals(tag)) {
                        return new AppDetailsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_app_details is invalid. Received: " + tag);
                }
                case 3: {
                    if("layout/activity_base_splash_0".equals(tag)) {
                        return new SplashBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_base_splash is invalid. Received: " + tag);
                }
                case 4: {
                    if("layout/activity_battery_0".equals(tag)) {
                        return new BatteryDetailBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
                }
                case 5: {
                    if("layout/activity_big_document_0".equals(tag)) {
                        return new BigDocumentBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_big_document is invalid. Received: " + tag);
                }
                case 6: {
                    if("layout/activity_clean_0".equals(tag)) {
                        return new CleanActivityBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_clean is invalid. Received: " + tag);
                }
                case 7: {
                    if("layout/activity_complete_0".equals(tag)) {
                        return new CompleteActivityBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_complete is invalid. Received: " + tag);
                }
                case 8: {
                    if("layout/activity_img_0".equals(tag)) {
                        return new ImageActivityBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_img is invalid. Received: " + tag);
                }
                case 9: {
                    if("layout/activity_load_ad_0".equals(tag)) {
                        return new LoadingBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_load_ad is invalid. Received: " + tag);
                }
                case 10: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new MainActivityBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 11: {
                    if("layout/activity_similar_file_0".equals(tag)) {
                        return new SimilarBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_similar_file is invalid. Received: " + tag);
                }
                case 12: {
                    if("layout/activity_splash_0".equals(tag)) {
                        return new SplashBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 13: {
                    if("layout/activity_virus_0".equals(tag)) {
                        return new VirusScanBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_virus is invalid. Received: " + tag);
                }
                case 14: {
                    if("layout/activity_webview_0".equals(tag)) {
                        return new WebViewBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
                }
                case 15: {
                    if("layout/activity_wifi_0".equals(tag)) {
                        return new WifiActivityBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for activity_wifi is invalid. Received: " + tag);
                }
                case 16: {
                    if("layout/app_group_item_0".equals(tag)) {
                        return new AppUsageItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for app_group_item is invalid. Received: " + tag);
                }
                case 17: {
                    if("layout/big_file_group_item_0".equals(tag)) {
                        // Group rows and item rows of the same list use different classes:
                        // big_file_group_item gets DocumentItemBindingImpl, while big_file_item in
                        // case 18 gets DocumentCheckBindingImpl.
                        return new DocumentItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for big_file_group_item is invalid. Received: " + tag);
                }
                case 18: {
                    if("layout/big_file_item_0".equals(tag)) {
                        return new DocumentCheckBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for big_file_item is invalid. Received: " + tag);
                }
                case 19: {
                    if("layout/clean_file_group_item_0".equals(tag)) {
                        return new CleanTrashItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for clean_file_group_item is invalid. Received: " + tag);
                }
                case 20: {
                    if("layout/clean_file_item_0".equals(tag)) {
                        return new TrashCheckItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for clean_file_item is invalid. Received: " + tag);
                }
                case 21: {
                    if("layout/dialog_delete_0".equals(tag)) {
                        return new ActionDialogBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
                }
                case 22: {
                    if("layout/dialog_file_details_0".equals(tag)) {
                        return new DocumentDetailBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dialog_file_details is invalid. Received: " + tag);
                }
                case 23: {
                    if("layout/dialog_function_0".equals(tag)) {
                        return new RetentionDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dialog_function is invalid. Received: " + tag);
                }
                case 24: {
                    if("layout/dialog_notify_hint_0".equals(tag)) {
                        return new CardDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dialog_notify_hint is invalid. Received: " + tag);
                }
                case 25: {
                    if("layout/dialog_permissions_0".equals(tag)) {
                        return new TitleDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dialog_permissions is invalid. Received: " + tag);
                }
                case 26: {
                    if("layout/dialog_rate_0".equals(tag)) {
                        return new RateDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
                }
                case 27: {
                    if("layout/dialog_time_0".equals(tag)) {
                        return new TimeSelectBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dialog_time is invalid. Received: " + tag);
                }
                case 28: {
                    if("layout/dialog_virus_hint_0".equals(tag)) {
                        return new PolicyDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for dialog_virus_hint is invalid. Received: " + tag);
                }
                case 29: {
                    if("layout/empty_content_0".equals(tag)) {
                        return new IconBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for empty_content is invalid. Received: " + tag);
                }
                case 30: {
                    if("layout/fragment_my_0".equals(tag)) {
                        return new SettingsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
                }
                case 31: {
                    if("layout/frgament_home_0".equals(tag)) {
                        return new MainFanBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for frgament_home is invalid. Received: " + tag);
                }
                case 32: {
                    if("layout/function_group_item_0".equals(tag)) {
                        return new FunctionIconBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for function_group_item is invalid. Received: " + tag);
                }
                case 33: {
                    if("layout/function_item_0".equals(tag)) {
                        return new FunctionBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for function_item is invalid. Received: " + tag);
                }
                case 34: {
                    if("layout/group_floot_item_0".equals(tag)) {
                        return new EmptyLayoutBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for group_floot_item is invalid. Received: " + tag);
                }
                case 35: {
                    if("layout/include_virus_complete_0".equals(tag)) {
                        return new SecurityCardBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for include_virus_complete is invalid. Received: " + tag);
                }
                case 36: {
                    if("layout/include_virus_warn_0".equals(tag)) {
                        return new KillVirusActivityBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for include_virus_warn is invalid. Received: " + tag);
                }
                case 37: {
                    if("layout/rate_item_0".equals(tag)) {
                        // This binding is built here, step by step, instead of through a single
                        // constructor call. The root is the layout's one bound view (slot 0), so it
                        // must be an ImageView or the cast fails.
                        ImageItemBinding binding = new ImageItemBinding(bindingComponent, view, (ImageView)view);
                        // -1L has all 64 bits set, so every expression tracked by this dirty mask
                        // is marked stale before the first binding pass.
                        binding.mDirtyFlags = -1L;
                        // The tag was checked above. Cleared here, as the compiler's bindings do.
                        binding.imageView.setTag(null);
                        // Stores the binding on the root under the library's dataBinding tag id,
                        // which is where the runtime looks for an existing binding of a view. This
                        // is a keyed tag, so it does not disturb the plain tag cleared above.
                        view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                        // invalidateAll is the ViewDataBinding call that requests a full rebind.
                        // It comes last, after the binding is attached to its view.
                        binding.invalidateAll();
                        // Returned only after the tag bookkeeping and invalidation, so callers
                        // receive a binding already registered on its root.
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for rate_item is invalid. Received: " + tag);
                }
                case 38: {
                    // The expected tag is formed as layout/ plus the layout name plus _0, so the
                    // name scanner_ gives a double underscore here.
                    if("layout/scanner__0".equals(tag)) {
                        return new SearchScanBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for scanner_ is invalid. Received: " + tag);
                }
                case 39: {
                    if("layout/scanner_clean_load_0".equals(tag)) {
                        return new FanBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for scanner_clean_load is invalid. Received: " + tag);
                }
                case 40: {
                    if("layout/scanner_load_0".equals(tag)) {
                        return new PercentItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for scanner_load is invalid. Received: " + tag);
                }
                case 41: {
                    if("layout/scanner_virus_0".equals(tag)) {
                        return new ProgressRowBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for scanner_virus is invalid. Received: " + tag);
                }
                case 42: {
                    if("layout/similar_file_group_item_0".equals(tag)) {
                        return new SimilarInfoBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for similar_file_group_item is invalid. Received: " + tag);
                }
                case 43: {
                    if("layout/similar_file_item_0".equals(tag)) {
                        return new SimilarItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for similar_file_item is invalid. Received: " + tag);
                }
                case 44: {
                    if("layout/virus_file_group_item_0".equals(tag)) {
                        return new VirusItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for virus_file_group_item is invalid. Received: " + tag);
                }
                case 45: {
                    if("layout/virus_warn_item_0".equals(tag)) {
                        return new VirusWarnItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for virus_warn_item is invalid. Received: " + tag);
                }
                case 46: {
                    if("layout/wifi_device_item_0".equals(tag)) {
                        return new DeviceItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for wifi_device_item is invalid. Received: " + tag);
                }
                // This is the highest case and must stay in step with the last put in the static
                // block. A number in the table with no case here would leave the switch and return
                // null.
                case 47: {
                    if("layout/wifi_network_item_0".equals(tag)) {
                        return new WifiItemBindingImpl(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for wifi_network_item is invalid. Received: " + tag);
                }
            }
        }
        // Null is the result for any layout not in layoutIdMap. It tells the runtime that this
        // mapper has no binding for that layout, so other mappers can be tried.
        return null;
    }

    /**
     * Reverse lookup from a root view's tag string to a layout id through LayoutIdMap.layoutIds; a
     * null tag and a tag with no entry both give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Checked before the lookup, so a null key never reaches the table.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) LayoutIdMap.layoutIds.get(tag);
        // The null check guards the unboxing: without it, an unknown tag would throw
        // NullPointerException instead of returning 0.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Overload for layouts inflated into several root views. It builds no binding: it returns null
     * unless the layout is known and the first view is untagged, and only that case throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // The checks run left to right, so view[0] is read only after the array is known to be
        // non-null and non-empty. Example: a known layout whose first root carries any tag returns
        // null here, while an empty array returns null before the layout is even looked up.
        if(view == null || view.length == 0 || layoutIdMap.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        // Reached only for a layout in layoutIdMap whose first root view has no tag, mirroring the
        // tag check in the single-view overload.
        throw new RuntimeException("view must have a tag");
    }
}
