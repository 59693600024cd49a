/*
 * Loads every file in a folder passed by intent into a ViewPager of CropImageView pages, where the
 * user can rotate, delete, filter and move crop corners before cropping. Corner detection and
 * filtered bitmaps come from the view model, and LiveData observers push each result into
 * currentCropView, the page the pager last made primary. In "book_crop" mode Next crops every page
 * recorded in cropViews back to its file and turns the title button into an output button. Other
 * modes crop only the shown page and open an OCR screen. bitmapData, cropViews and loadedPages are
 * all keyed by pager position, so a delete has to keep them in step.
 */
package cn.taltelix.scanner.ui.crop;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.bean.BitmapRotateData;
import cn.taltelix.scanner.bean.FilterTypeData;
import cn.taltelix.scanner.binding.CropActivityBinding;
import cn.taltelix.scanner.binding.FilterItemBinding;
import cn.taltelix.scanner.dialog.SaveFileDialog;
import cn.taltelix.scanner.ui.orc.SExcelORCActivity;
import cn.taltelix.scanner.ui.orc.STextORCActivity;
import cn.taltelix.scanner.util.BitmapRotator;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.fensario.baselibrary.base.adapter.DataBindingAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class SCropActivity extends BaseTitleActivity<CropActivityBinding, CropViewModel> {
    /**
     * Built in initView and handed out by getPagerAdapter so the book pass can rebuild the pages.
     */
    public PagerAdapter pagerAdapter;
    /**
     * Set only in setPrimaryItem and cleared on delete; it stays null until the pager picks a
     * primary page, so every handler checks it first.
     */
    private CropImageView currentCropView;
    /**
     * One entry per file found in the folder, in the order listFiles returned them; the pager
     * position is the index into this list.
     */
    private ArrayList<BitmapRotateData> bitmapData = new ArrayList<>();
    /**
     * Folder path from the intent; it is passed on to the OCR screens and handed to
     * FileUtils.delete when leaving unsaved.
     */
    private String filePath = "";
    /**
     * "book_crop" selects the all-pages crop pass and "orc_excel" the Excel OCR screen; any other
     * value, including the default, leads to the text OCR screen.
     */
    private String cropType = "orc_text";
    /**
     * Entries are not removed in destroyItem, so the book pass also crops pages the user scrolled
     * away from, using their last corner points.
     */
    private HashMap<Integer, CropImageView> cropViews = new HashMap<>();
    /**
     * Pages whose shown view already had its corners detected, so paging back to one does not run
     * detection again and overwrite points the user moved. A page leaves it when its view is
     * destroyed, since the view built for it again starts without corners.
     */
    private ArrayList<Integer> loadedPages = new ArrayList<>(); // 标记已检测过四点的页码，防止重复检测
    /**
     * Set to false only at the end of the book pass; after that, pages built or selected start no
     * corner detection.
     */
    private boolean cropPending = true; // 是否还未做过裁剪处理

    // Accessors for the save listeners in this package
    public static final CropActivityBinding getCropBinding(SCropActivity activity) {
        return activity.getBinding();
    }

    /**
     * Returns the field itself rather than a copy, so callers see later deletions and rotation
     * changes.
     */
    public static final ArrayList<BitmapRotateData> getBitmapData(SCropActivity activity) {
        return activity.bitmapData;
    }

    /**
     * May return null, for example right after a delete and before the pager rebuilds.
     */
    public static final CropImageView getCurrentCropView(SCropActivity activity) {
        return activity.currentCropView;
    }

    /**
     * Called once the book pass finishes; each call sets a new SaveClickListener, replacing any
     * earlier one on the title button.
     */
    private final void setupOutputButton() {
        getBinding().layoutTitle.commonRight.setBackgroundResource(R.drawable.bg_green_corner_2);
        getBinding().layoutTitle.commonRight.setText(getString(R.string.edit_title_output));
        getBinding().layoutTitle.commonRight.setTextColor(
                ContextCompat.getColor(
                        this,
                        R.color.text_color_white
                )
        );
        getBinding().layoutTitle.commonRight.setVisibility(View.VISIBLE);
        getBinding().layoutTitle.commonRight.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView() {
        super.initView();
        applyTitle(getBinding().layoutTitle, "");
        // The "1/N" counter and its layout are shown only for two or more pages; for example,
        // three files give "1/3", while one file hides it.
        if (bitmapData.size() > 1) {
            getBinding().pageSizePosition.setText("1/" + bitmapData.size());
            getBinding().layoutIndex.setVisibility(View.VISIBLE);
        } else {
            getBinding().layoutIndex.setVisibility(View.GONE);
        }

        // Every position gets a new CropImageView built from bitmapData, so a rebuild always
        // reflects the current list and stored rotations.
        pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }

            @Override
            public int getCount() {
                return bitmapData.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CropImageView imageView = new CropImageView(SCropActivity.this);
                imageView.setAutoScanEnable(false);
                imageView.setShowGuideLine(false);
                imageView.setCropPoints(null);
                imageView.setPointFillColor(
                        ContextCompat.getColor(
                                SCropActivity.this,
                                R.color.text_color_white
                        )
                );
                // Width wraps content and height matches the parent.
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The image is rotated by the entry's stored angle, so a page rebuilt after rotate
                // taps keeps its turn.
                imageView.setImageToCrop(BitmapRotator.instance.rotateBitmap(bitmapData.get(position)));
                // The page the pager builds as its current one gets no onPageSelected call (page 0
                // on first show, the page moving in after a delete), so its detection is started
                // here and the page is marked.
                if (position == getBinding().pager.getCurrentItem() && cropPending) {
                    getViewModel().detectCorners(imageView.getBitmap());
                    loadedPages.add(position);
                }
                return imageView;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object item) {
                // The pager calls this for the page it settles on; this is the only place
                // currentCropView is set, and the observers and buttons act on it.
                currentCropView = (CropImageView) item;
                // Keyed by position, so the book_crop pass crops every page that was shown.
                cropViews.put(position, (CropImageView) item);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object item) {
                container.removeView((View) item);
                // Passing Integer.valueOf removes the matching value; remove(int) would instead
                // remove by index and could throw or drop the wrong page.
                loadedPages.remove(Integer.valueOf(position));
            }

            @Override
            public int getItemPosition(Object item) {
                // Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate
                // every page, which is how deletes and the book pass refresh the views.
                return POSITION_NONE;
            }
        };

        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 2 of 5 shows "3/5".
                getBinding().pageSizePosition.setText(position + 1 + "/" + bitmapData.size());
                CropImageView cropView = currentCropView;
                // The page is marked as loaded even when cropPending is false, so no later
                // selection runs detection for it until its view is destroyed.
                if (cropView != null && !loadedPages.contains(position)) {
                    if (cropPending) getViewModel().detectCorners(cropView.getBitmap());
                    loadedPages.add(position);
                }
            }
        });
        getBinding().pager.setAdapter(pagerAdapter);
        // The order of this array decides which filter code each menu entry sends, and iconArray
        // is indexed by the same position, so the icon array needs at least as many entries.
        final String[] filterMenu = getResources().getStringArray(R.array.edit_filter_menu);
        getBinding().filterList.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DataBindingAdapter.DefaultItemListener<FilterTypeData> itemListener =
                new DataBindingAdapter.DefaultItemListener<FilterTypeData>() {

                    @Override
                    public View findClickView(ViewDataBinding binding) {
                        return binding.getRoot();
                    }

                    @Override
                    public void onBind(ViewDataBinding binding, boolean isSelected, FilterTypeData itemData) {
                        super.onBind(binding, isSelected, itemData);
                        ((FilterItemBinding) binding).icon.setBackgroundResource(
                                isSelected ? R.drawable.bg_frame_white_green : R.drawable.bg_frame_white
                        );
                    }

                    @Override
                    public void onItemClick(int position, FilterTypeData itemData) {
                        String data = itemData.getTypeString();
                        int filterType;
                        if (filterMenu[0].equals(data)) {
                            filterType = -1;
                        } else if (filterMenu[1].equals(data)) {
                            filterType = 10;
                        } else if (filterMenu[2].equals(data)) {
                            filterType = 11;
                        } else if (filterMenu[3].equals(data)) {
                            filterType = 12;
                        } else if (filterMenu[4].equals(data)) {
                            filterType = 13;
                        } else if (filterMenu[5].equals(data)) {
                            filterType = 12;
                        } else {
                            return;
                        }
                        getViewModel().loadBitmap(
                                filterType,
                                bitmapData.get(getBinding().pager.getCurrentItem()).getBitmapPath()
                        );
                    }
                };
        DataBindingAdapter<FilterTypeData> adapter =
                new DataBindingAdapter<>(this, R.layout.list_item_filter, 1, itemListener);
        getBinding().filterList.setAdapter(adapter);
        // The TypedArray is recycled right after the ids are read; getResourceId yields 0 for an
        // entry that is not a resource.
        TypedArray iconTypedArray = getResources().obtainTypedArray(R.array.edit_filter_menu_icon);
        Integer[] iconArray = new Integer[iconTypedArray.length()];
        for (int i = 0; i < iconArray.length; i++) {
            iconArray[i] = iconTypedArray.getResourceId(i, 0);
        }
        iconTypedArray.recycle();
        ArrayList<FilterTypeData> items = new ArrayList<>();
        int index = 0;
        for (String it : filterMenu) {
            items.add(new FilterTypeData(it, 1, iconArray[index]));
            index++;
        }
        adapter.setItems(items);
        // The loading flag is true only in book_crop mode.
        getViewModel().getLoading().set("book_crop".equals(cropType));
    }

    @Override
    public void initParams() {
        // Each file directly inside the folder becomes an entry with no bitmap and rotation 0. If
        // the extras exist but the path is empty or listFiles returns null, the activity finishes.
        // An empty folder returns with zero pages. Without extras, nothing is read and bitmapData
        // stays empty.
        super.initParams();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cropType = extras.getString("intent_file_type", "orc_text");
            filePath = extras.getString("intent_file_path", "");
            if (filePath.length() > 0) {
                File[] dir = new File(filePath).listFiles();
                if (dir != null) {
                    for (File file : dir) {
                        bitmapData.add(new BitmapRotateData(null, file.getPath(), 0));
                    }
                    return;
                }
            }
            finish();
        }
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public void initListener() {
        super.initListener();
        getBinding().btnRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // The add button gets the shared listener that does nothing.
        getBinding().btnAdd.setOnClickListener(NoOpClickListener.INSTANCE);
        getBinding().btnRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CropImageView cropView = currentCropView;
                if (cropView != null) {
                    BitmapRotateData rotateData = bitmapData.get(getBinding().pager.getCurrentItem());
                    // Each tap subtracts 90 from the stored angle (0, -90, -180, …), and the view
                    // is re-given the rotated image from that entry.
                    rotateData.setRotate(rotateData.getRotate() - 90);
                    cropView.setImageToCrop(BitmapRotator.instance.rotateBitmap(rotateData));
                }
            }
        });
        getBinding().chooseCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                CropImageView cropView = currentCropView;
                if (cropView != null) {
                    // Checking selects the whole image. Unchecking reruns detection on the shown
                    // bitmap even when cropPending is false, and the result reaches the view
                    // through the corners observer.
                    if (isChecked) {
                        cropView.setFullImgCrop();
                    } else {
                        getViewModel().detectCorners(cropView.getBitmap());
                    }
                }
            }
        });
        getBinding().btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Guards getCurrentItem indexing when no page is left; the result of File.delete
                // is ignored, so the entry is removed even if the file stays.
                if (bitmapData.isEmpty()) return;
                String path = bitmapData.get(getBinding().pager.getCurrentItem()).getBitmapPath();
                new File(path).delete();
                // The index is captured before removal for re-keying. For example, deleting page 1
                // of {0,1,2} keeps key 0, drops key 1 and moves key 2 to 1, so cropViews keys
                // still match bitmapData indices.
                int deleted = getBinding().pager.getCurrentItem();
                bitmapData.remove(getBinding().pager.getCurrentItem());
                // The deleted page's view goes; views of later pages move down with their pages.
                HashMap<Integer, CropImageView> shifted = new HashMap<>();
                for (Map.Entry<Integer, CropImageView> it : cropViews.entrySet()) {
                    if (it.getKey() != deleted) shifted.put(it.getKey() > deleted ? it.getKey() - 1 : it.getKey(), it.getValue());
                }
                cropViews = shifted;
                // The rebuild sets the view of the page now shown; with no page left there is none.
                currentCropView = null;
                PagerAdapter adapter = getBinding().pager.getAdapter();
                if (adapter != null) {
                    // With POSITION_NONE this rebuilds every page, and setPrimaryItem then
                    // restores currentCropView.
                    adapter.notifyDataSetChanged();
                }
                // Uses the pager's position after the rebuild, so the counter follows whichever
                // page moved into view.
                getBinding().pageSizePosition.setText(getBinding().pager.getCurrentItem() + 1 + "/" + bitmapData.size());
            }
        });
        getBinding().btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // 书籍裁剪多张
                if ("book_crop".equals(cropType)) {
                    getViewModel().getProcessing().set(Boolean.TRUE);
                    showLoading("");
                    for (Map.Entry<Integer, CropImageView> it : cropViews.entrySet()) {
                        // Each recorded view's crop overwrites its page's file as JPEG, and
                        // setFullImgCrop then spans the corners over the whole image.
                        ImageUtils.save(it.getValue().crop(),
                                bitmapData.get(it.getKey()).getBitmapPath(),
                                Bitmap.CompressFormat.JPEG);
                        // The written file already holds the page turned as shown.
                        bitmapData.get(it.getKey()).setRotate(0);
                        it.getValue().setFullImgCrop();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            cropPending = false;
                            // Because cropPending is already false, the rebuilt pages start no
                            // detection.
                            getPagerAdapter().notifyDataSetChanged();
                            setupOutputButton();
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    // 其他类型裁剪一张后跳页
                    CropImageView cropView = currentCropView;
                    // Crops the shown page, writes it over that page's file, and keeps the cropped
                    // bitmap in its entry before opening the OCR screen with the folder path.
                    if (cropView != null) {
                        Bitmap cropBitmap = cropView.crop();
                        ImageUtils.save(cropBitmap,
                                bitmapData.get(getBinding().pager.getCurrentItem()).getBitmapPath(),
                                Bitmap.CompressFormat.JPEG);
                        bitmapData.get(getBinding().pager.getCurrentItem()).setBitmap(cropBitmap);
                        cropView.setImageToCrop(cropBitmap);
                        cropView.setFullImgCrop();
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_file_path", filePath);
                        if ("orc_excel".equals(cropType))
                            openActivityWithBundle(SExcelORCActivity.class, bundle);
                        else
                            openActivityWithBundle(STextORCActivity.class, bundle);
                    }
                    // Runs even when no view is current, in which case the screen closes without
                    // opening OCR.
                    finish();
                }
            }
        });
        getBinding().btnPageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // ViewPager clamps the index to the last page, so tapping on the final page
                // changes nothing.
                getBinding().pager.setCurrentItem(getBinding().pager.getCurrentItem() + 1);
            }
        });
        getBinding().btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Routes through onBackPressed so closing shows the same save dialog as the back
                // key.
                onBackPressed();
            }
        });

        getViewModel().getBitmap().observe(this, new Observer<Bitmap>() {
            @Override
            public final void onChanged(Bitmap bitmap) {
                CropImageView cropView = currentCropView;
                if (cropView != null) {
                    cropView.setImageBitmap(bitmap);
                }
            }
        });
        getViewModel().getCorners().observe(this, new Observer<Point[]>() {
            @Override
            public final void onChanged(Point[] points) {
                CropImageView cropView = currentCropView;
                if (cropView != null) {
                    cropView.setCropPoints(points);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        SaveFileDialog.companion.show(this, new SaveFileDialog.SaveFileListener() {
            @Override
            public void onResult(boolean saved) {
                if (!saved) {
                    // When the dialog reports nothing saved, the folder at filePath is passed to
                    // FileUtils.delete before leaving.
                    FileUtils.delete(filePath);
                    SCropActivity.super.onBackPressed();
                }
            }
        });
    }

    public final ArrayList<Integer> getLoadedPages() {
        // Returns the live list, not a copy.
        return loadedPages;
    }

    public final PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }
}
