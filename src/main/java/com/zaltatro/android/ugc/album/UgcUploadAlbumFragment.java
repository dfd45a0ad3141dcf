/*
 * A screen for filling in an album's details before it is queued for upload. It shows the name,
 * singer, record company, type, release date, introduction, cover and selected song count. Values
 * can come from the "ugc_album_model" argument; its non-empty fields are also copied into
 * originalAlbum so hasEdited can compare against them later. Each edit arrives as an EventBus
 * event, posted by a picker dialog, an edit fragment or a singer/song selector, and the handler
 * writes it to both the TextView and the working album. A submit tap goes to the inherited
 * submit(), and this class supplies checkRequiredFields, checkUploadLimit, hasEdited and
 * startUpload for it. startUpload uploads the cropped cover, merges the three song buckets of
 * SelectedSongManager's "total_song" selection into UgcMusic items, and queues an AlbumUploadTask.
 * That task is announced with an AlbumUploadEvent, which this fragment also receives and uses to
 * close itself.
 */
package com.zaltatro.android.ugc.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.entity.KGMusicForUI;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.android.common.entity.LocalMusic;
import com.zaltatro.android.common.imagecrop.CropImage;
import com.zaltatro.android.ugc.SelectedSongManager;
import com.zaltatro.android.ugc.UgcUploadManager;
import com.zaltatro.android.ugc.enity.UgcAlbum;
import com.zaltatro.android.ugc.enity.UgcMusic;
import com.zaltatro.android.ugc.selectsinger.SingerSelectEvent;
import com.zaltatro.android.ugc.selectsinger.UgcSingerSelectFragment;
import com.zaltatro.android.ugc.selectsong.SongSelectEvent;
import com.zaltatro.android.ugc.selectsong.UgcSelectSongMainFragment;
import com.zaltatro.android.ugc.selectsong.UgcSelectedSongFragment;
import com.zaltatro.android.ugc.task.AlbumUploadTask;
import com.zaltatro.android.ugc.task.UgcTask;
import com.zaltatro.android.ugc.upload.AbsUgcUplaodFragment;
import com.zaltatro.android.ugc.upload.AlbumUploadEvent;
import com.zaltatro.android.ugc.upload.UgcUploadCloudDetailEditFragment;
import com.zaltatro.android.ugc.upload.UploadFieldEvent;
import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OptionClickListener;
import com.zaltatro.common.dialog8.choice.SingleChoiceDialog;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.utils.BitmapUtil;
import com.zaltatro.common.utils.DensityUtil;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.ImagePickerUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.reactive.ViewClickObservable;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UgcUploadAlbumFragment extends AbsUgcUplaodFragment implements View.OnClickListener {

    /**
     * Clickable rows with the TextViews that show their current values; several rows are wired
     * again by id further down.
     */
    private View nameRow, companyRow, singerRow;
    private TextView nameText, companyText, singerText, releaseDateText, typeText, songCountText, introText;
    private ImageView coverImage;
    /**
     * The hint views and the type, release date and intro rows act as placeholders: the
     * update*Hint methods show them while the matching text is empty and hide them once a value is
     * set.
     */
    private View coverPlaceholder, nameHint, singerHint, songHint, typeRow, releaseDateRow, introRow;

    /**
     * Kept as fields so a second tap while a dialog is open is ignored, and so the listener can
     * read the selected value back from the same instance.
     */
    UgcEditDialog editDialog;
    UgcPickerDialog pickerDialog;
    /**
     * oldCoverUrl is the cover from the arguments and is reused when no new image is picked.
     * coverPath is the local jpg that the crop step writes to; a file existing there means a new
     * cover was chosen.
     */
    private String oldCoverUrl, coverPath;
    /**
     * album is the working copy that every field event changes. originalAlbum only receives the
     * argument fields that were non-empty, so an unset field stays null and sameText treats it as
     * "".
     */
    private UgcAlbum album = new UgcAlbum(), originalAlbum = new UgcAlbum();

    /**
     * Keys of the KGSong bucket as they were when the view was built; hasEdited passes them to
     * isSelectionUnchanged to detect a changed song selection.
     */
    private ArrayList<String> songIds = new ArrayList<String>();
    /**
     * Both subscriptions are released in onDestroyView so pending pipeline stages stop reaching
     * views after teardown.
     */
    private Subscription uploadSubscription, submitSubscription;

    /**
     * Reported by hasFinishAnim; it turns false only when an AlbumUploadEvent closes the screen.
     */
    private boolean finishAnim = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bxr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameRow = findViewById(R.id.e4c);
        nameRow.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.e4d);

        companyRow = findViewById(R.id.e45);
        companyRow.setOnClickListener(this);
        companyText = (TextView) findViewById(R.id.e46);

        singerRow = findViewById(R.id.e4i);
        singerRow.setOnClickListener(this);
        singerText = (TextView) findViewById(R.id.e4j);

        releaseDateText = (TextView) findViewById(R.id.e4g);
        typeText = (TextView) findViewById(R.id.e4a);
        introText = (TextView) findViewById(R.id.e48);

        coverImage = (ImageView) findViewById(R.id.e42);
        songCountText = (TextView) findViewById(R.id.e3z);

        coverPlaceholder = findViewById(R.id.e43);
        nameHint = findViewById(R.id.e4e);
        singerHint = findViewById(R.id.e4k);
        songHint = findViewById(R.id.e40);
        typeRow = findViewById(R.id.e4b);
        releaseDateRow = findViewById(R.id.e4h);
        introRow = findViewById(R.id.e49);

        findViewById(R.id.e4_).setOnClickListener(this);
        findViewById(R.id.e4f).setOnClickListener(this);
        findViewById(R.id.e3y).setOnClickListener(this);
        findViewById(R.id.e47).setOnClickListener(this);
        findViewById(R.id.e44).setOnClickListener(this);
        findViewById(R.id.e4i).setOnClickListener(this);

        // throttleFirst lets only the first tap in any one-second window through, so a quick
        // double tap triggers a single trace and a single submit().
        submitSubscription = ViewClickObservable.clicks(findViewById(R.id.e41)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                BackgroundServiceUtil.trace(new EasyTraceTask2(getApplicationContext(),
                        EasyTraceIds.UGC_UPLOAD_ALBUM_SUBMIT));
                submit();
            }
        });

        // OLD_ID defaults to 0 when absent and is stored in the inherited oldId, which startUpload
        // later sets on the upload task.
        if (getArguments() != null) {
            oldId = getArguments().getLong("OLD_ID", 0L);
            UgcAlbum model = getArguments().getParcelable("ugc_album_model");
            if (model != null) {
                album = model;
                if (!StringUtil.isEmpty(album.getName())) {
                    originalAlbum.setName(album.getName());
                    nameText.setText(album.getName());
                } else {
                    ((RelativeLayout.LayoutParams) nameText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
                    nameText.requestLayout();
                }
                if (!StringUtil.isEmpty(album.getSinger())) {
                    originalAlbum.setSinger(album.getSinger());
                    singerText.setText(album.getSinger());
                }

                if (!StringUtil.isEmpty(album.getCompany())) {
                    originalAlbum.setCompany(album.getCompany());
                    companyText.setText(album.getCompany());
                }

                if (!StringUtil.isEmpty(album.getType())) {
                    originalAlbum.setType(album.getType());
                    typeText.setText(album.getType());
                    // A known type hides the type row, because that row only serves as the "not
                    // set" placeholder.
                    typeRow.setVisibility(View.GONE);
                } else {
                    typeRow.setVisibility(View.VISIBLE);
                }

                if (!StringUtil.isEmpty(album.getReleaseDate())) {
                    originalAlbum.setReleaseDate(album.getReleaseDate());
                    releaseDateText.setText(album.getReleaseDate());
                    releaseDateRow.setVisibility(View.GONE);
                } else {
                    releaseDateRow.setVisibility(View.VISIBLE);
                }

                if (!StringUtil.isEmpty(album.getCover())) {
                    originalAlbum.setCover(album.getCover());
                    // Remembered separately so startUpload can fall back to this URL when no new
                    // cover file exists at coverPath.
                    oldCoverUrl = album.getCover();
                    Glide.with(this).load(album.getCover()).placeholder(R.drawable.eqt).into(coverImage);
                    coverPlaceholder.setVisibility(View.GONE);
                } else {
                    coverPlaceholder.setVisibility(View.VISIBLE);
                }

                // When the model carries songs, the count comes from its list; without a model,
                // the count comes from the shared "total_song" selection instead.
                if (album.getSongs() != null) {
                    updateSongCount(album.getSongs().size());
                }

                if (!StringUtil.isEmpty(album.getIntro())) {
                    originalAlbum.setIntro(album.getIntro());
                    introText.setText(album.getIntro());
                    introRow.setVisibility(View.GONE);
                } else {
                    introRow.setVisibility(View.VISIBLE);
                }

            } else {
                int count = SelectedSongManager.getInstance().getSongCount("total_song");
                updateSongCount(count);
            }

        } else {
            int count = SelectedSongManager.getInstance().getSongCount("total_song");
            updateSongCount(count);
        }

        // Snapshot taken on every path, after the arguments are applied; only KGSong keys are
        // collected, not the local or UI-music buckets.
        Map<String, KGSong> kgsongs = SelectedSongManager.getInstance().getSongs("total_song");
        for (Map.Entry<String, KGSong> entry : kgsongs.entrySet()) {
            songIds.add(entry.getKey());
        }

        // The hint updates run after all texts are filled, so each row's layout matches the value
        // it now shows.
        onViewsReady();
        updateSingerHint();
        updateNameHint();
        updateIntroHint();
        updateTypeHint();
        updateReleaseDateHint();
    }

    /**
     * Empty singer: drop the RIGHT_OF anchor and show the hint. Filled: hide the hint and anchor
     * the text right of R.id.dna. requestLayout is needed because changing the rules alone does
     * not trigger a new layout pass.
     */
    private void updateSingerHint() {
        if (TextUtils.isEmpty(singerText.getText())) {
            ((RelativeLayout.LayoutParams) singerText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
            singerText.requestLayout();
            singerHint.setVisibility(View.VISIBLE);
        } else {
            singerHint.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) singerText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.dna);
            singerText.requestLayout();
        }
    }

    private void updateNameHint() {
        if (TextUtils.isEmpty(nameText.getText())) {
            ((RelativeLayout.LayoutParams) nameText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
            nameText.requestLayout();
            nameHint.setVisibility(View.VISIBLE);
        } else {
            nameHint.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) nameText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.dn7);
            nameText.requestLayout();
        }
    }

    /**
     * Only the empty branch touches the layout rule; a filled type just hides the placeholder row.
     */
    private void updateTypeHint() {
        if (TextUtils.isEmpty(typeText.getText())) {
            ((RelativeLayout.LayoutParams) typeText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
            typeText.requestLayout();
            typeRow.setVisibility(View.VISIBLE);
        } else {
            typeRow.setVisibility(View.GONE);
        }
    }

    /**
     * Empty intro: right-aligned with the input hint text and no left margin. Filled: anchored
     * right of R.id.dn8 with a 14dp margin (converted to pixels via DensityUtil), left-aligned and
     * with the hint cleared.
     */
    private void updateIntroHint() {
        if (TextUtils.isEmpty(introText.getText())) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) introText.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF, 0);
            params.leftMargin = 0;
            introText.setHint(com.zaltatro.common.R.string.ugc_upload_album_input_intro);
            introText.setGravity(Gravity.RIGHT);
            introText.requestLayout();
            introRow.setVisibility(View.VISIBLE);
        } else {
            introRow.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) introText.getLayoutParams();
            params.addRule(RelativeLayout.RIGHT_OF, R.id.dn8);
            params.leftMargin = DensityUtil.dip2px(getContext(), 14);
            introText.setGravity(Gravity.LEFT);
            introText.setHint("");
            introText.requestLayout();

        }
    }

    private void updateReleaseDateHint() {
        if (TextUtils.isEmpty(releaseDateText.getText())) {
            ((RelativeLayout.LayoutParams) releaseDateText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
            releaseDateText.requestLayout();
            releaseDateRow.setVisibility(View.VISIBLE);
        } else {
            releaseDateRow.setVisibility(View.GONE);
        }
    }


    /**
     * coverPath is fixed here, once per activity creation, so every pick or crop in this session
     * writes to the same file. EventBus registration here is paired with the unregister in
     * onDestroyView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitleBar();
        coverPath = createCoverPath();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Title text is a literal string; the right-side button and icon of the title bar are
        // hidden.
        getTitleDelegate().setTitle((CharSequence) "上传专辑");
        getTitleDelegate().setRightButtonVisible(false);
        getTitleDelegate().setRightIconVisible(false);
    }

    @Override
    public boolean hasMenu() {
        return false;
    }

    @Override
    public boolean hasPlayingBar() {
        return false;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * Clearing SelectedSongManager discards the shared song selection when this screen goes away,
     * so the next screen starts with none.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        SelectedSongManager.getInstance().clear();
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
        }

        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, leaving the cover preview as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picked from the gallery
                case 11:
                    if (data != null) {
                        Intent intent = ImagePickerUtil.newIntent(getActivity(), CropImage.class);
                        intent.setData(data.getData());
                        // Gallery images are cropped to 480x480 and written to coverPath; the
                        // camera branch below sets no outputX or outputY.
                        intent.putExtra("outputX", 480);
                        intent.putExtra("outputY", 480);
                        intent.putExtra("output", Uri.fromFile(new File(coverPath)));
                        // Request code 13 sends the crop result back to the third case of this
                        // switch.
                        startActivityForResult(intent, 13);
                    }
                    break;
                // taken with the camera
                case 12:
                    if (ImagePickerUtil.isTakingPhoto && FileHelper.isExist(ImagePickerUtil.photoPath)) {
                        Intent intent = ImagePickerUtil.newIntent(getActivity(), CropImage.class);
                        intent.setData(Uri.fromFile(new File(ImagePickerUtil.photoPath)));
                        intent.putExtra("output", Uri.fromFile(new File(coverPath)));
                        startActivityForResult(intent, 13);
                        // The static flag is reset only after a crop has been launched, so a later
                        // result cannot reuse the same photo.
                        ImagePickerUtil.isTakingPhoto = false;
                    }
                    break;
                // cropped
                case 13:
                    // The crop result arrives in one of two ways. When the action is
                    // "inline-data", a base64 bitmap is in the "data" extra. Otherwise the action
                    // string itself is parsed as an image Uri and loaded through the
                    // ContentResolver. A load error is only logged and leaves bitmap null.
                    String action = data.getAction();
                    Bitmap bitmap = null;
                    if (!TextUtils.isEmpty(action) && "inline-data".equals(action)) {
                        String path = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(path)) {
                            bitmap = BitmapUtil.decodeBase64(path);
                        }
                    } else {
                        Uri imageUri = Uri.parse(action);
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(),
                                    imageUri);
                        } catch (FileNotFoundException e) {
                            if (KGLog.DEBUG) KGLog.error(e.getMessage());
                        } catch (IOException e) {
                            if (KGLog.DEBUG) KGLog.error(e.getMessage());
                        }
                    }
                    // Only the preview changes here; the file at coverPath, not this bitmap, is
                    // what startUpload sends.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        coverPlaceholder.setVisibility(View.GONE);
                        coverImage.setImageBitmap(bitmap);
                    }
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Analytics failures are swallowed so they can never stop the click from being
            // handled.
            DataCollector.getInstance().collectClick(v);
        } catch (Throwable e) {

        }
        handleClick(v);
    }

    public void handleClick(View v) {
        // One Bundle shared by the edit branches; the singer branch replaces it and the song
        // branch builds its own.
        Bundle bundle = new Bundle();
        int i = v.getId();
        switch (i) {
            case R.id.e44:
                showCoverPicker();
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(),
                        EasyTraceIds.UGC_UPLOAD_ALBUM_COVER));

                break;
            case R.id.e4i:
                bundle = new Bundle();
                bundle.putString("singer", album.getSinger());
                startFragment(UgcSingerSelectFragment.class, bundle);
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(),
                        EasyTraceIds.UGC_UPLOAD_ALBUM_SINGER));
                break;
            case R.id.e4_:

                // Prevents stacking a second type picker while one is open.
                if (pickerDialog != null && pickerDialog.isShowing()) return;

                pickerDialog = new UgcPickerDialog(getContext());
                pickerDialog.addOptionRow("确定");
                pickerDialog.setDefaultValue(album.getType());

                pickerDialog.setOnDialogClickListener(new OptionClickListener() {
                    @Override
                    public void onOptionClick(DialogOption option) {
                        String selected = "";
                        // nothing picked yet: fall back to the middle item
                        if (StringUtil.isEmpty(pickerDialog.getSelectedValue())) {
                            // With no selection, the value at index size/2 is used; for 5 values
                            // that is index 2, and for 4 values it is also index 2.
                            selected = (String) pickerDialog.getValues().get(pickerDialog.getValues().size() / 2);
                        } else {
                            selected = pickerDialog.getSelectedValue();
                        }
                        // Type 6 is handled by onEventMainThread(AlbumFieldEvent) as the album
                        // type.
                        EventBus.getDefault().post(new AlbumFieldEvent(6, selected));
                        pickerDialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                pickerDialog.show();
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(),
                        EasyTraceIds.UGC_UPLOAD_ALBUM_TYPE));

                break;
            case R.id.e4f:

                if (editDialog != null && editDialog.isShowing()) return;

                editDialog = new UgcEditDialog(getContext());
                editDialog.addOptionRow("确定");
                editDialog.setDefaultValue(album.getReleaseDate());

                editDialog.setOnDialogClickListener(new OptionClickListener() {
                    @Override
                    public void onOptionClick(DialogOption option) {
                        String selected = "";
                        selected = editDialog.getSelectedValue();
                        // Type 5 is handled by onEventMainThread(AlbumFieldEvent) as the release
                        // date.
                        EventBus.getDefault().post(new AlbumFieldEvent(5, selected));
                        editDialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                editDialog.show();

                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(),
                        EasyTraceIds.UGC_UPLOAD_ALBUM_RELEASE_DATE));

                break;
            case R.id.e4c:
                // The edit_type codes used here (2 name, 4 company, 3 intro) match the cases in
                // onEventMainThread(UploadFieldEvent), so the two sides must change together.
                // default_input is only sent when the text differs from the placeholder string.
                bundle.putInt("height_type", 0);
                bundle.putInt("edit_type", 2);
                bundle.putString("edit_hint", getResources().getText(com.zaltatro.common.R.string.ugc_upload_album_input_name).toString());
                String nameStr = nameText.getText().toString();
                if (!nameStr.equals(getResources().getText(com.zaltatro.common.R.string.ugc_upload_album_input_name))) {
                    bundle.putString("default_input", nameStr);
                }
                bundle.putInt("max_len", 100);
                bundle.putString("title", "编辑专辑名");
                bundle.putBoolean("is_can_empty", false);
                startFragment(UgcUploadCloudDetailEditFragment.class, bundle);
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(),
                        EasyTraceIds.UGC_UPLOAD_ALBUM_NAME));

                break;
            case R.id.e45:
                bundle.putInt("height_type", 0);
                bundle.putInt("edit_type", 4);
                bundle.putString("edit_hint", getResources().getText(com.zaltatro.common.R.string.ugc_upload_album_input_company).toString());
                String companyStr = companyText.getText().toString();
                if (!companyStr.equals(getResources().getText(com.zaltatro.common.R.string.ugc_upload_album_input_company))) {
                    bundle.putString("default_input", companyStr);
                }
                // Company is limited to 13 characters and may be empty, in line with
                // checkRequiredFields, which does not require it.
                bundle.putInt("max_len", 13);
                bundle.putString("title", "编辑唱片公司名");
                bundle.putBoolean("is_can_empty", true);
                startFragment(UgcUploadCloudDetailEditFragment.class, bundle);
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(),
                        EasyTraceIds.UGC_UPLOAD_ALBUM_COMPANY));
                break;

            case R.id.e3y:
                // An empty selection opens the song picker; an existing selection opens the list
                // of already selected songs.
                if (SelectedSongManager.getInstance().getSongCount("total_song") == 0) {
                    Bundle b = new Bundle();
                    b.putInt("ugc_select_song_type", 3);
                    b.putBoolean("is_need_stop_play", true);
                    startFragment(UgcSelectSongMainFragment.class, b);
                } else {
                    Bundle b = new Bundle();
                    b.putBoolean("is_from_song_select", false);
                    b.putInt("ugc_select_song_type", 3);
                    startFragment(UgcSelectedSongFragment.class, b);
                }
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.UGC_UPLOAD_ALBUM_SELECT_SONG));
                break;
            case R.id.e47:
                bundle.putInt("height_type", 0);
                bundle.putInt("edit_type", 3);
                bundle.putString("edit_hint", getResources().getText(com.zaltatro.common.R.string.ugc_upload_album_input_intro).toString());
                bundle.putBoolean("is_can_empty", false);
                String introStr = introText.getText().toString();
                if (!introStr.equals(getResources().getText(com.zaltatro.common.R.string.ugc_upload_album_input_intro))) {
                    bundle.putString("default_input", introStr);
                }
                // The intro allows up to 1000 characters and, like the name, may not be empty.
                bundle.putInt("max_len", 1000);
                bundle.putString("title", "编辑专辑介绍");
                startFragment(UgcUploadCloudDetailEditFragment.class, bundle);
                BackgroundServiceUtil.trace(new EasyTraceTask2(getContext(), EasyTraceIds.UGC_UPLOAD_ALBUM_INTRO));
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean checkRequiredFields() {
        boolean coverGood, hasName, hasIntro, hasSinger, hasSong, hasType, hasReleaseDate;
        if (!FileHelper.isExist(coverPath) && (StringUtil.isEmpty(album.getCover()))) {
            coverPlaceholder.setVisibility(View.VISIBLE);
            coverGood = false;
        } else {
            coverGood = true;
        }
        hasName = !TextUtils.isEmpty(album.getName());
        hasSinger = !TextUtils.isEmpty(album.getSinger());
        if (SelectedSongManager.getInstance().getSongCount("total_song") <= 0) {
            hasSong = false;
            songHint.setVisibility(View.VISIBLE);
        } else
            hasSong = true;

        hasReleaseDate = !TextUtils.isEmpty(album.getReleaseDate());
        hasType = !TextUtils.isEmpty(album.getType());
        hasIntro = !TextUtils.isEmpty(album.getIntro());
        if (coverGood && hasName && hasSinger && hasSong && hasType && hasReleaseDate && hasIntro) {
            return true;
        } else {
            showToast("请先编辑完必填内容");
            return false;
        }
    }

    @Override
    protected void startUpload() {

        UgcAlbum tmp = new UgcAlbum();
        tmp.setName(album.getName());
        tmp.setSinger(album.getSinger());
        tmp.setCompany(album.getCompany());
        tmp.setType(album.getType());
        tmp.setReleaseDate(album.getReleaseDate());
        tmp.setSongs(album.getSongs());
        tmp.setCover(album.getCover());
        tmp.setIntro(album.getIntro());

        uploadSubscription = Observable.just(tmp).observeOn(AndroidSchedulers.mainThread()).map(new Func1<UgcAlbum, UgcAlbum>() {
            @Override
            public UgcAlbum call(UgcAlbum album) {
                showProgressDialog();
                return album;
            }
        }).observeOn(Schedulers.io()).map(new Func1<UgcAlbum, UgcAlbum>() {

            @Override
            public UgcAlbum call(UgcAlbum album) {

                // 用户选择图片，先上传
                if (FileHelper.isExist(coverPath)) {
                    // A blocking upload on the io scheduler; the returned id replaces the cover.
                    // An empty result is caught by the filter below.
                    final String id = com.zaltatro.android.ugc.UgcImageUploader.upload(coverPath);
                    album.setCover(id);
                    // 用户未选择图片，只上传模型
                } else if (!StringUtil.isEmpty(oldCoverUrl)) {
                    album.setCover(oldCoverUrl);
                } else {
                    // With neither a new file nor an old URL the cover is null, which the filter
                    // turns into a retry toast.
                    album.setCover(null);
                }
                return album;
            }
        }).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<UgcAlbum, Boolean>() {
            @Override
            public Boolean call(UgcAlbum albumTmp) {
                // An empty cover ends the chain here: the dialog is dismissed and no task is
                // created.
                if (TextUtils.isEmpty(albumTmp.getCover())) {
                    dismissProgressDialog();
                    showToast("网络不佳，请重试");
                    return false;
                }
                return true;
            }
        }).observeOn(Schedulers.io()).map(new Func1<UgcAlbum, UgcAlbum>() {
            @Override
            public UgcAlbum call(UgcAlbum albumTmp) {
                // The three buckets are merged in a fixed order: KGSong entries, then local
                // musics, then UI musics. KGSong items get source 0 when UgcHistoryHelper reports
                // them as uploaded, else 1. The other two always get source 2 plus a file path.
                LinkedHashMap<String, KGSong> songs = SelectedSongManager.getInstance().getSongs("total_song");
                HashMap<Long, LocalMusic> locals = SelectedSongManager.getInstance().getLocalMusics("total_song");
                HashMap<String, KGMusicForUI> remotes = SelectedSongManager.getInstance().getMusicsForUI("total_song");
                ArrayList<UgcMusic> ugcMusics = new ArrayList<UgcMusic>();

                for (Map.Entry<String, KGSong> next : songs.entrySet()) {
                    UgcMusic temp = new UgcMusic();
                    temp.setName(next.getValue().getDisplayName());
                    temp.setSinger(next.getValue().getSingerName());
                    temp.setHash(next.getValue().getHashValue());
                    temp.setDuration(next.getValue().getDuration());
                    temp.setSource(com.zaltatro.android.ugc.history.UgcHistoryHelper.isUploadedSong(next.getValue()) ? 0 : 1);
                    ugcMusics.add(temp);
                }

                for (Map.Entry<Long, LocalMusic> next : locals.entrySet()) {
                    UgcMusic temp = new UgcMusic();
                    temp.setName(next.getValue().getDisplayName());
                    temp.setSinger(next.getValue().getSingerName());
                    temp.setDuration(next.getValue().getDuration());
                    temp.setHash(next.getValue().getKgFile().getFileHash());
                    temp.setFilePath(next.getValue().getFilePath());
                    temp.setSource(2);
                    ugcMusics.add(temp);
                }

                for (Map.Entry<String, KGMusicForUI> next : remotes.entrySet()) {
                    UgcMusic temp = new UgcMusic();
                    temp.setName(next.getValue().getDisplayName());
                    temp.setSinger(next.getValue().getSingerName());
                    temp.setDuration(next.getValue().getDuration());
                    temp.setHash(next.getValue().getHash());
                    temp.setFilePath(next.getValue().getLocalFilePath());
                    temp.setSource(2);
                    ugcMusics.add(temp);
                }

                // Replaces the song list that was copied from album at the start of startUpload.
                albumTmp.setSongs(ugcMusics);

                return albumTmp;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UgcAlbum>() {
            @Override
            public void call(UgcAlbum albumTmp) {
                dismissProgressDialog();
                // The task carries oldId from the arguments (0 when absent). The event posted next
                // is also received by this fragment, which then closes itself.
                UgcTask<UgcAlbum> albumTask = new AlbumUploadTask(albumTmp);
                albumTask.setOldId(oldId);
                UgcUploadManager.addTask(albumTask);
                EventBus.getDefault().post(new AlbumUploadEvent(albumTask));
            }
        });
    }

    @Override
    protected boolean hasEdited() {
        // Any differing text field, an existing new cover file, or a song selection that no longer
        // matches the songIds snapshot counts as an edit. Null and empty text count as equal.
        return !sameText(originalAlbum.getName(), album.getName())
                || !sameText(originalAlbum.getIntro(), album.getIntro())
                || !sameText(originalAlbum.getCompany(), album.getCompany())
                || !sameText(originalAlbum.getType(), album.getType())
                || !sameText(originalAlbum.getReleaseDate(), album.getReleaseDate())
                || !sameText(originalAlbum.getSinger(), album.getSinger())
                || FileHelper.isExist(coverPath)
                || !com.zaltatro.android.ugc.history.UgcHistoryHelper.isSelectionUnchanged(songIds)
                ;
    }

    /**
     * null is mapped to "" before comparing, so (null, "") gives true and (null, "a") gives false.
     */
    private static boolean sameText(CharSequence a, CharSequence b) {
        return TextUtils.equals(a == null ? "" : a, b == null ? "" : b);
    }

    @Override
    protected boolean checkUploadLimit() {
        // The threshold is decided inside UgcUploadManager.isDailyLimitReached; the toast only
        // reports it.
        if (UgcUploadManager.isDailyLimitReached()) {
            showToast("你今天已经上传了50张专辑，请明天再来吧");
            return false;
        } else
            return true;
    }

    /**
     * A positive count is shown with a fixed-locale format, so 3 becomes "3首" and the hint is
     * hidden. Zero or a negative count clears the text and shows the hint.
     */
    private void updateSongCount(int count) {
        if (count > 0) {
            String songCount = String.format(Locale.CHINA, "%d首", count);
            songCountText.setText(songCount);
            songHint.setVisibility(View.GONE);
        } else {
            songCountText.setText("");
            songHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The event payload is ignored; the count is always re-read from the shared "total_song"
     * selection.
     */
    public void onEventMainThread(SongSelectEvent event) {
        updateSongCount(SelectedSongManager.getInstance().getSongCount("total_song"));
    }

    /**
     * Type 5 sets the release date and type 6 sets the album type; any other type is ignored.
     */
    public void onEventMainThread(AlbumFieldEvent event) {
        String data = event.value;
        int type = event.type;
        switch (type) {
            case 5:
                releaseDateText.setText(data);
                album.setReleaseDate(data);
                updateReleaseDateHint();
                break;
            case 6:
                typeText.setText(data);
                album.setType(data);
                updateTypeHint();
                break;
        }
    }

    public void onEventMainThread(UploadFieldEvent event) {
        // Content is trimmed before it is stored, so "  abc " is saved as "abc". A company change
        // updates no hint because company has no placeholder view.
        String data = event.getContent().trim();
        switch (event.getType()) {
            case 4:
                companyText.setText(data);
                album.setCompany(data);
                break;
            case 2:
                nameText.setText(data);
                album.setName(data);
                updateNameHint();
                break;
            case 3:
                introText.setText(data);
                album.setIntro(data);
                updateIntroHint();
                break;
            default:
                break;
        }
    }

    /**
     * The singer name is shown and stored exactly as received, then the hint layout is refreshed.
     */
    public void onEventMainThread(SingerSelectEvent event) {
        if (KGLog.DEBUG)
            KGLog.debug("UploadAlbumFragment", event.singerName);
        singerText.setText(event.singerName);
        album.setSinger(event.singerName);
        updateSingerHint();
    }

    @Override
    public boolean hasFinishAnim() {
        return finishAnim;
    }

    /**
     * finishAnim is cleared before finish() so that hasFinishAnim reports no exit animation for
     * this close.
     */
    public void onEventMainThread(AlbumUploadEvent event) {
        finishAnim = false;
        finish();
    }

    public void showCoverPicker() {
        // Position 0 asks for the camera permission and then opens the camera; position 1 opens
        // the gallery directly. The dialog is dismissed right after either choice, without waiting
        // for the permission result.
        final SingleChoiceDialog dialog = new SingleChoiceDialog(getContext(),
                new CharSequence[]{"相机拍摄", "手机相册"},
                new CharSequence[]{"0", "1"},
                -1);
        dialog.setTitleText("上传封面");
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    DataCollector.getInstance().collectItemClick(parent, view, position, id);
                } catch (Throwable e) {

                }
                switch (position) {
                    case 0:
                        PermissionHandler.requestPermission(view.getContext(),
                                "android.permission.CAMERA",
                                R.string.nd,
                                R.string.ne,
                                view.getContext().getString(R.string.b55),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // The camera only opens when storage is available; both
                                        // failure paths show a toast instead of opening it.
                                        if (DisplayUtil.isStorageAvailable(getContext())) {
                                            try {
                                                ImagePickerUtil.openCamera(UgcUploadAlbumFragment.this);
                                            } catch (ActivityNotFoundException e) {
                                                if (KGLog.DEBUG) KGLog.error(e);
                                                ToastUtils.show(
                                                        UgcUploadAlbumFragment.this.getContext(), false,
                                                        "相机启动失败，稍后重试，或检测SD卡是否可用");
                                            }

                                        } else {
                                            ToastUtils.show(
                                                    UgcUploadAlbumFragment.this.getContext(),
                                                    false, getContext()
                                                            .getString(R.string.akf));
                                        }
                                    }
                                },

                                new Runnable() {
                                    // The second Runnable shows the same R.string.akf message that
                                    // the no-storage branch shows.
                                    @Override
                                    public void run() {
                                        ToastUtils.show(UgcUploadAlbumFragment.this.getContext(),
                                                false, getContext().getString(
                                                        R.string.akf));
                                    }
                                });
                        break;
                    case 1:
                        ImagePickerUtil.openGallery(UgcUploadAlbumFragment.this);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private String createCoverPath() {
        // The name is "ugc_" followed by a 14-digit second-resolution timestamp, with ".jpg"
        // appended, placed in UGC_IMAGE_DIR. Two calls within the same second give the same path.
        final Date date = new Date(System.currentTimeMillis());
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        final String fileName = "ugc_" + dateFormat.format(date);
        return KugouPaths.UGC_IMAGE_DIR + fileName + ".jpg";
    }
}
