/*
 * Runs the avatar editor screen: headBg holds the photo (headImg) and a corner badge (headArrow),
 * and panels owned by MainActivity edit them. onAttach wires the changeBg and changeArrow panels
 * so that choices there change the background pattern, the badge image and the badge corner. Menu
 * clicks show a panel or start an image pick; PickPermissionCallback and PickResultCallback then
 * write the picked image into headImg or headArrow. onResume sizes the photo once,
 * updateCornerRadius and setHeadSizePercent share cornerRadiusPercent, and the save button renders
 * headBg into a bitmap. Every tap first goes through closeShownPanel.
 */
package com.ixridor.touxiang.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixridor.touxiang.App;
import com.ixridor.touxiang.MainActivity;
import com.ixridor.touxiang.R;
import com.ixridor.touxiang.base.BaseFragment;
import com.ixridor.touxiang.util.ImageFileUtils;
import com.ixridor.touxiang.view.EditorSourcePage;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HomeFragment extends BaseFragment {

    /**
     * Set by the first onClick so the panel heights are computed only once.
     */
    private boolean layoutAdjusted;
    /**
     * Zero means onResume has not sized the photo yet; afterwards it holds half the photo's
     * measured height.
     */
    private int defaultCornerRadius;
    /**
     * Path of the last image picked for headImg, written by PickResultCallback; badge picks leave
     * it unchanged.
     */
    String selectedImagePath;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.headBg)
    RelativeLayout headBg;
    @BindView(R.id.headImg)
    RoundedImageView headImg;
    @BindView(R.id.headArrow)
    RoundedImageView headArrow;
    /**
     * Set in onAttach; closeShownPanel and onClick check it for null and finishing before use.
     */
    MainActivity mainActivity;
    /**
     * Percentage (0 to 100) of half the photo side. It is kept so that setHeadSizePercent can
     * reapply it after a resize. The default 10 matches the one-tenth radius that onResume sets.
     */
    private int cornerRadiusPercent = 10;

    /**
     * True only when mainActivity is non-null, not finishing, and handleBackPressed() returns true.
     * Callers return early on true, so a tap that handleBackPressed() handles does nothing else.
     */
    private boolean closeShownPanel() {
        return (mainActivity != null && !mainActivity.isFinishing()) && mainActivity.handleBackPressed();
    }

    @BindView(R.id.root)
    View root;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @BindView(R.id.menu)
    ConstraintLayout menu;


    @Override
    protected void initViews() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = QMUIDisplayHelper.dp2px(getActivity(), 20);
        // The title view goes on the left with a 20 dp left margin; the save button is added on
        // the right.
        topBar.addLeftView(LayoutInflater.from(getActivity()).inflate(R.layout.home_title_view, null), R.id.topbar_right_btn1, params);
        topBar.addRightImageButton(R.mipmap.home_save_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that handleBackPressed() handles skips the save.
                if (closeShownPanel()) return;
                // headBg is a RelativeLayout, so captureView always takes its drawing path and the
                // bitmap includes the photo and the badge.
                Bitmap myshot = captureView(headBg);//屏幕截图
                ImageFileUtils.saveBitmap(App.getAppContext(), myshot);//保存至本地
                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
            }
        });


        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN can be consumed, and only when handleBackPressed() handled it.
                // Every other event returns false and passes on.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return closeShownPanel();
                }
                return false;
            }
        });


    }

    /**
     * The radius is progress percent of half the measured height. Example: progress 50 and height
     * 200 give 0.5 * 100 = 50 px. Because progress is stored first, a later setHeadSizePercent
     * keeps this percentage.
     */
    public void updateCornerRadius(int progress) {
        cornerRadiusPercent = progress;
        headImg.setCornerRadius((int) (((progress * 1.0) / 100.0) * (headImg.getMeasuredHeight() / 2.0)));
    }

    /**
     * Makes the photo a centered square whose side is progress percent of headBg's measured width.
     * Example: progress 80 and width 500 give 400 x 400, and with cornerRadiusPercent 10 the
     * radius is 0.1 * 200 = 20. New params replace the 0.9 sizing from onResume.
     */
    public void setHeadSizePercent(int progress) {
        int maxSize = headBg.getMeasuredWidth();
        int currentSize = (int) ((progress * 1.0) / 100.0 * maxSize);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                currentSize, currentSize);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        headImg.setLayoutParams(param);
        // The new size is not measured yet, so the radius is taken from currentSize.
        headImg.setCornerRadius((int) (((cornerRadiusPercent * 1.0) / 100.0) * (currentSize / 2.0)));
    }

    /**
     * An ImageView holding a BitmapDrawable gets that drawable's own bitmap back. Any other view
     * is drawn onto a new ARGB_8888 bitmap the size of its current layout, so the view must
     * already be laid out with a nonzero size.
     */
    public Bitmap captureView(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            // 如果不设置canvas画布为白色，则生成透明
            view.draw(canvas);
            // Detaches the bitmap from the canvas before the bitmap is returned.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity or this cast throws. Its changeBg and changeArrow panels
        // must exist already, because their listeners are set here.
        mainActivity = (MainActivity) context;
        mainActivity.changeBg.setEditorSourceListener(new EditorSourcePage.EditorSourceListener() {
            @Override
            public void onTagSelected(int tagRes, int position) {
            }

            @Override
            public void onArrowSelected(int position) {
            }

            @Override
            public void onAddClicked() {

            }

            @Override
            public void onPatternSelected(int patternRes, int position) {
                // The chosen pattern becomes headBg's background, and the position is passed back
                // to the panel.
                headBg.setBackgroundResource(patternRes);
                mainActivity.changeBg.selectItem(position);
            }
        });
        mainActivity.changeArrow.setEditorSourceListener(new EditorSourcePage.EditorSourceListener() {
            @Override
            public void onTagSelected(int tagRes, int position) {
                // Choosing R.mipmap.kjiaobiao01 hides the badge instead of showing that image.
                if (tagRes == R.mipmap.kjiaobiao01) {
                    headArrow.setVisibility(View.GONE);
                } else {
                    headArrow.setVisibility(View.VISIBLE);
                    headArrow.setImageResource(tagRes);
                }
                mainActivity.changeArrow.selectItem(1, position);
            }

            @Override
            public void onArrowSelected(int position) {
                // position is a corner index: 0 bottom-right, 1 top-right, 2 top-left, 3
                // bottom-left. Any other value adds no rule, so the badge sits at the parent's
                // top-left.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        QMUIDisplayHelper.dp2px(getActivity(), 80), QMUIDisplayHelper.dp2px(getActivity(), 80));
                if (position == 0) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (position == 1) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (position == 2) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (position == 3) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                // New params replace the old ones, so only the latest corner rule applies.
                headArrow.setLayoutParams(params);
                mainActivity.changeArrow.selectItem(0, position);
            }

            @Override
            public void onAddClicked() {
                // The panel's add entry picks a gallery image for the badge rather than for the
                // photo.
                pickImage(true);
            }

            @Override
            public void onPatternSelected(int patternRes, int position) {

            }
        });
    }

    /**
     * Bound through HomeFragment_ViewBinding; the four ids each lead to one case below.
     */
    @OnClick({R.id.changeBg, R.id.changePhoto, R.id.resize, R.id.changeArrow})
    public void onClick(View v) {
        // Runs once. It is done on click rather than in initViews because the menu must already be
        // measured. Each panel height becomes the menu height plus QMUIDisplayHelper.dp2px(getContext(), 55).
        if (!layoutAdjusted) {
            layoutAdjusted = true;
            int panelHeight = menu.getMeasuredHeight() + QMUIDisplayHelper.dp2px(getContext(), 55);
            mainActivity.resizeView.getLayoutParams().height = panelHeight;
            mainActivity.changeArrow.getLayoutParams().height = panelHeight;
            mainActivity.changeBg.getLayoutParams().height = panelHeight;
        }
        // The sizing above already runs on a click that only closes a panel.
        if (closeShownPanel()) return;
        switch (v.getId()) {
            case R.id.resize:
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    mainActivity.showView(mainActivity.resizeView);
                }
                break;
            case R.id.changeArrow:
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    mainActivity.showView(mainActivity.changeArrow);
                }

                break;
            case R.id.changePhoto:
                // Picks a gallery image for headImg; the result also sets selectedImagePath.
                pickImage(false);
                break;
            case R.id.changeBg:
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    mainActivity.showView(mainActivity.changeBg);
                }
                break;
        }
    }

    /**
     * Asks for the storage permission group. The callback opens the gallery once access is
     * granted, and isArrow decides whether the picked image goes to headArrow or headImg.
     */
    private void pickImage(boolean isArrow) {
        XXPermissions.with(getActivity())
                .permission(Permission.Group.STORAGE)
                .request(new PickPermissionCallback(this, isArrow));
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the measured height is under 2, defaultCornerRadius stays 0 and this block runs again
        // on the next resume.
        if (defaultCornerRadius == 0) {
            //自适应宽高
            headBg.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The photo gets 90% of headBg's unconstrained size. Example: 300 x 300 gives 270 x
            // 270.
            headImg.getLayoutParams().width = (int) (headBg.getMeasuredWidth() * 0.9);
            headImg.getLayoutParams().height = (int) (headBg.getMeasuredHeight() * 0.9);
            headImg.setImageResource(R.mipmap.header_default);
            headImg.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Example: a measured height of 240 gives a defaultCornerRadius of 120 and a radius of
            // 12, which is 10% of half the height, like cornerRadiusPercent.
            defaultCornerRadius = headImg.getMeasuredHeight() / 2;
            headImg.setCornerRadius(defaultCornerRadius / 10);
        }
    }
}
