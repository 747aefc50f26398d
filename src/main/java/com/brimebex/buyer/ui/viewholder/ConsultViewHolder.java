/*
 * Renders one LoggerContentBean entry: time, operator name, one text row per content line, then
 * the attachments. bindLogger rebuilds the mLyInfo container from the bean on every call, so a
 * recycled holder shows only the current entry's rows. The ordersts argument picks the attachment
 * form: 1 gives a single strip of 40 dp thumbnails that open ImagePageActivity, and any other
 * value gives a list of file-name rows that request storage permission through fileOpener and then
 * open FileDisplayActivity.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brimebex.buyer.R;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.PermissionHelper;
import com.brimebex.buyer.common.TApplication;
import com.brimebex.buyer.model.LoggerContentBean;
import com.brimebex.buyer.model.PictureBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.fileopen.FileDisplayActivity;
import com.brimebex.buyer.ui.fileopen.ImagePageActivity;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.widget.view.transform.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.HashSet;

public class ConsultViewHolder extends BaseViewHolder {

    @BindView(R.id.ly_info)
    LinearLayout mLyInfo;
    @BindView(R.id.fl_top)
    FrameLayout mFlTop;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.line_mid)
    TextView mTvLine;

    /**
     * Context used for inflating rows and for starting activities from the click handlers.
     */
    private Context context;
    /**
     * Replaced on every bind that shows file rows; the click handlers read this field at click
     * time, so they use the helper from the latest bind.
     */
    private PermissionHelper fileOpener;

    public ConsultViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * Does nothing for a null bean; when contents is null, no rows are cleared or added and
     * attachments are skipped even if present.
     */
    public void bindLogger(LoggerContentBean bean, int ordersts) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.loggerDate)) {
                mTvTime.setText(bean.loggerDate);
            }
            if (!TextUtils.isEmpty(bean.operateIdentityName)) {
                mTvPeople.setText(bean.operateIdentityName);
            }
            if (bean.contents != null) {
                // Clearing first keeps rows from an earlier bind of this recycled holder from
                // piling up.
                mLyInfo.removeAllViews();

                for (int i = 0; i < bean.contents.size(); i++) {
                    // Inflated with mLyInfo as parent but not attached, so layout params come from
                    // the container; addView attaches it afterwards.
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_consult_view, mLyInfo, false);
                    TextView textView = view.findViewById(R.id.tv_info);
                    textView.setText(bean.contents.get(i));
                    mLyInfo.addView(view);
                }

                // ordersts == 1: all attachments go into one inflated refund view as a row of
                // thumbnails, added after the text rows.
                if (ordersts == 1) {
                    if (bean.attachmentVos != null && bean.attachmentVos.size() > 0) {
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_consult_refund_view, mLyInfo, false);
                        LinearLayout linearLayout = view.findViewById(R.id.ly_refund_attach);
                        linearLayout.removeAllViews();
                        for (int i = 0; i < bean.attachmentVos.size(); i++) {
                            PictureBean pictureBean = bean.attachmentVos.get(i);
                            ImageView imageView = new ImageView(context);
                            // Each thumbnail is 40 dp square with a 10 dp left gap, so three
                            // images take 3 × (40 + 10) = 150 dp of width.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 40), DensityUtils.dp2px(context, 40));
                            layoutParams.setMargins(DensityUtils.dp2px(context, 10), 0, 0, 0);
                            imageView.setLayoutParams(layoutParams);
                            // The PictureBean is stored under the imageloader_uri key so the click
                            // handler reads the item from the clicked view rather than from the
                            // loop variable.
                            imageView.setTag(R.id.imageloader_uri, pictureBean);
                            // Only paths containing "http" are loaded; any other path leaves the
                            // ImageView blank but still clickable.
                            if (pictureBean.getFilePath().contains("http")) {
                                // all stored cookies are sent with the image request
                                String cookies = "";
                                HashSet<String> images = (HashSet<String>) TApplication.getInstance().getAppComponent().getStringSet("Cookies_Prefs", null);
                                if (images != null) {
                                    // For a set {a=1, b=2} the header value becomes "a=1; b=2", in
                                    // whatever order the HashSet yields; with no saved set,
                                    // cookies stays empty.
                                    cookies = TextUtils.join("; ", images);
                                }
                                GlideUrl glideUrl = new GlideUrl(pictureBean.getFilePath(), new LazyHeaders.Builder()
                                        .addHeader("Cookie", cookies)
                                        .build());
                                // Loads through the application context, so the request is not
                                // tied to the hosting activity's lifecycle; the image is
                                // center-cropped, then given rounded corners with argument 2.
                                Glide.with(TApplication.getInstance())
                                        .load(glideUrl)
                                        .transform(new CenterCrop(TApplication.getInstance()),
                                                new RoundedCornersTransformation(TApplication.getInstance(), 2))
                                        .into(imageView);
                            }

                            imageView.setOnClickListener(new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View v) {
                                    PictureBean beacon = (PictureBean) v.getTag(R.id.imageloader_uri);
                                    Intent drawIntent = new Intent(context, ImagePageActivity.class);
                                    Bundle bundle = new Bundle();
                                    ArrayList<String> arrayList = new ArrayList<>();
                                    // The viewer gets a one-element list holding only the clicked
                                    // image's path under OBJ_BEACON_IMAGE.
                                    arrayList.add(beacon.getFilePath());
                                    bundle.putStringArrayList("OBJ_BEACON_IMAGE", arrayList);
                                    drawIntent.putExtras(bundle);
                                    context.startActivity(drawIntent);
                                }
                            });
                            linearLayout.addView(imageView);

                        }
                        mLyInfo.addView(view);
                    }
                } else {
                    // Any other ordersts: one row per attachment, each showing its original file
                    // name.
                    if (bean.attachmentVos != null && bean.attachmentVos.size() > 0) {
                        fileOpener = new PermissionHelper();
                        for (int i = 0; i < bean.attachmentVos.size(); i++) {
                            PictureBean pictureBean = bean.attachmentVos.get(i);
                            View view = LayoutInflater.from(context).inflate(R.layout.layout_consult_repair_view, mLyInfo, false);
                            TextView tvFileName = view.findViewById(R.id.tv_file_name);
                            TextView line = view.findViewById(R.id.line);
                            // The separator is hidden on the last row only; with three
                            // attachments, rows 0 and 1 keep it and row 2 hides it.
                            if (i == bean.attachmentVos.size() - 1) {
                                line.setVisibility(View.GONE);
                            }
                            tvFileName.setText(pictureBean.getOriFilename());
                            view.setTag(pictureBean);
                            view.setOnClickListener(new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View v) {
                                    final PictureBean beacon = (PictureBean) v.getTag();
                                    // The listener is set before requestStoragePermission so it is
                                    // in place when the helper reports back; it then opens the
                                    // file by its path and original name.
                                    fileOpener.setListener(new PermissionHelper.PermissionCallback() {
                                        @Override
                                        public void onResult(boolean granted) {
                                            FileDisplayActivity.start(context, beacon.getFilePath(), beacon.getOriFilename());
                                        }
                                    });
                                    fileOpener.requestStoragePermission(context);
                                }
                            });
                            mLyInfo.addView(view);

                        }
                    }
                }
            }
        }
    }
}
