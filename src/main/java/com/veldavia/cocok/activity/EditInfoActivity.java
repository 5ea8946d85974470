/*
 * Shows a user profile from the parcelled extra and lets each field be changed. Taps open child
 * screens, dialogs or a birthday picker, and their results come back through onActivityResult into
 * the fields and views. An album or camera image is displayed at once and then goes to an upload
 * step that first requests an OSS token. A region change is posted straight to the save-info
 * endpoint by submitChanges. Each edit sets its own changed flag, and onBackPressed returns
 * RESULT_OK when any flag is set.
 */
package com.veldavia.cocok.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSClient;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.bean.UserProfileBean;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.upload.ImageDisplayer;
import com.veldavia.cocok.upload.OssUploader;
import com.veldavia.cocok.utils.DateUtil;
import com.veldavia.cocok.utils.ListUtils;
import com.veldavia.cocok.utils.MatisseImageLoader;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.widgets.PhotoActionDialog;

import java.io.File;
import java.util.List;

public class EditInfoActivity extends BaseActivity {

    /**
     * Request codes 1002 to 1007 tag each screen started for a result, and the switch in
     * onActivityResult branches on them, so they must stay distinct from one another.
     */
    private static final int REQUEST_CAPTURE=1002;

    private static final int REQUEST_PICK_IMAGE=1003;

    private static final int REQUEST_REGION=1004;

    private static final int REQUEST_COCOKID=1005;

    private static final int REQUEST_BIO=1006;

    private static final int REQUEST_NAME=1007;

    /**
     * Keys under which onActivityResult reads the returned region ids and names, cocok id, bio and
     * nickname from the result Intent.
     */
    public static final String EXTRA_PID_KEY="pid";

    public static final String EXTRA_ID_KEY="id";

    public static final String EXTRA_PROVINCE_KEY="province";

    public static final String EXTRA_CITY_KEY="city";

    public static final String EXTRA_COCOKID_KEY="cocokid";

    public static final String EXTRA_BIO_KEY="bio";

    public static final String EXTRA_NAME_KEY="name";

    /**
     * Server gender code. The value 2 is shown as female and every other value, including the
     * starting -1, as male.
     */
    int gender=-1;

    /**
     * Current values of the editable fields. They start empty, are filled from the profile or from
     * returned results, and are passed to child screens and into the save request.
     */
    String birthday="";

    /**
     * Parent id of the chosen region. The value "0" marks a province-level pick, which makes
     * submitChanges send the province alone rather than a province and a city.
     */
    private String regionPid="";

    private String regionId="";

    private String name="";

    private String cocokId="";

    private String bio="";

    /**
     * Local path of the picked or captured image. It is displayed immediately, used as the upload
     * file, and sent as avatarFileUrl when submitChanges gets the avatar flag.
     */
    String avatarPath="";

    /**
     * Bucket and endpoint that uploadAvatarToOss hands to OssUploader; both start empty in this
     * class.
     */
    String uploadBucket="";

    String uploadEndpoint="";

    private com.bigkoo.pickerview.c_2 birthdayPicker;

    private AppCompatImageView avatarView;

    private TextView changeAvatarButton;

    private TextView nameView;

    private TextView cocokIdView;

    private RelativeLayout nameLayout;

    private RelativeLayout cocokIdLayout;

    private RelativeLayout genderLayout;

    private RelativeLayout birthdayLayout;

    private RelativeLayout regionLayout;

    private RelativeLayout bioLayout;

    private TextView bioView;

    private TextView regionView;

    TextView birthdayView;

    TextView genderView;


    UserProfileBean userProfile;

    /**
     * Created on the first camera use and then kept, because the REQUEST_CAPTURE branch reads the
     * image path back from this same instance.
     */
    private com.zhihu.matisse.c.a.b_2 captureHelper;

    /**
     * One flag per editable field, set when a new value arrives. onBackPressed checks all seven to
     * decide whether to return RESULT_OK.
     */
    private boolean avatarChanged;

    private boolean nameChanged;

    private boolean cocokIdChanged;

    boolean genderChanged;

    boolean birthdayChanged;

    private boolean regionChanged;

    private boolean bioChanged;

    /**
     * Both dialogs are built on first use and reused on later taps.
     */
    PhotoActionDialog avatarSourceDialog;

    PhotoActionDialog genderDialog;

    public static final String EXTRA_PROFILE_KEY="profile";

    @Override
    protected void handleIntent(Intent intent) {
        // Null when the extra is absent; initViews then leaves the views with their layout
        // defaults.
        userProfile = intent.getParcelableExtra(EXTRA_PROFILE_KEY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info_layout;
    }

    @Override
    public void initViews() {
        avatarView=findViewById(R.id.iv_avatar);
        changeAvatarButton=findViewById(R.id.tv_change_btn);
        nameView=findViewById(com.aliyun.demo.R.id.tv_name);
        cocokIdView=findViewById(R.id.tv_cocokid);
        genderView=findViewById(R.id.tv_gender);
        birthdayView=findViewById(R.id.tv_birthday);
        regionView=findViewById(R.id.tv_regio);
        bioView=findViewById(R.id.tv_bio);

        nameLayout=findViewById(R.id.rl_name);
        cocokIdLayout=findViewById(R.id.rl_cocokid);
        genderLayout=findViewById(R.id.rl_gender);
        birthdayLayout=findViewById(R.id.rl_birthday);
        regionLayout=findViewById(R.id.rl_region);
        bioLayout=findViewById(R.id.rl_bio);


        avatarView.setOnClickListener(this);
        changeAvatarButton.setOnClickListener(this);
        bioLayout.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        cocokIdLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);

        if (null!=userProfile){
            loadAvatar(userProfile.avatarFileUrl);

            name=userProfile.nickname;
            nameView.setText(name);

            // An empty id leaves cocokId as "" and shows the tap-to-set prompt instead.
            if (!TextUtils.isEmpty(userProfile.cocokId)){
               cocokId=userProfile.cocokId;
               cocokIdView.setText(cocokId);
            }else{
                cocokIdView.setText(R.string.tap_to_set);
            }

            gender=userProfile.gender;

            // Only code 2 maps to female; 1, 0 and any other value display as male.
            if (gender==2){
              genderView.setText(R.string.female);

            }else {
              genderView.setText(R.string.male);
            }

            if (!TextUtils.isEmpty(userProfile.birthday)){
                birthday=userProfile.birthday;
                birthdayView.setText(birthday);

            }else {
                birthdayView.setText(R.string.tap_to_set);
            }

            // The city is appended after a space only when a province exists. For example,
            // province "P" with city "C" shows "P C", and with an empty city shows "P". No
            // province shows the prompt even if a city is set.
            if (!TextUtils.isEmpty(userProfile.provinceName)){
                String region=userProfile.provinceName;
                if (!TextUtils.isEmpty(userProfile.cityName)){
                  region+=" ";
                  region+=userProfile.cityName;
                }
                regionView.setText(region);

            }else{
                regionView.setText(R.string.tap_to_set);
            }

            // An empty bio keeps the bio field as "" and shows the tap-to-add prompt.
            if (!TextUtils.isEmpty(userProfile.profile)){
                bio=userProfile.profile;
                bioView.setText(bio);
            }else {
                bioView.setText(R.string.tap_to_add);
            }
        }
    }


    public void openAlbum() {
        // Without storage write permission, this asks for it under OPEN_ALBUM_REQUEST_ID and
        // returns. The picker opens only on a later call made once the permission is held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, OPEN_ALBUM_REQUEST_ID);

            return;
        }


        // Configures the Matisse picker through its chained settings, passing the app's
        // fileprovider string and "my_images". It starts under REQUEST_PICK_IMAGE, so the chosen
        // paths come back in that branch of onActivityResult.
        com.zhihu.matisse.b_2.a(EditInfoActivity.this)
                .a(com.zhihu.matisse.c_2.of(com.zhihu.matisse.c_2.JPEG, com.zhihu.matisse.c_2.PNG), false, true)
                .c(true)
                .b(true)
                .a(new com.zhihu.matisse.internal.entity.b_2(
                        true,
                        "com.veldavia.cocok.fileprovider",
                        "my_images"))
                .d(1)
                .b(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .e(1)
                .a(0.85f)
                .a(new MatisseImageLoader())
                .a(new EditInfoPickResultListener(this))
                .d(true)
                .c(10)
                .a(true)
                .a(new MatisseCheckListener(this))
                .a(REQUEST_PICK_IMAGE);

    }

    public void openCamera(){

        // Both camera and storage permission are needed. If either is missing, both are requested
        // together, and onRequestPermissionsResult calls this method again once both are granted.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},OPEN_CAMERA_REQUEST_ID);
        }else{
            if (null==captureHelper) {
                captureHelper = new com.zhihu.matisse.c.a.b_2(this);
                captureHelper.a(new com.zhihu.matisse.internal.entity.b_2(
                        true,
                        "com.veldavia.cocok.fileprovider",
                        "my_images"));
            }

            if (captureHelper!=null){
                // Starts the capture under REQUEST_CAPTURE; its result is read in
                // onActivityResult.
                captureHelper.a(this,REQUEST_CAPTURE);
            }

        }
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.edit_profile);
    }

   @Override
    public void initData() {
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick2(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_change_btn:
                showAvatarSourceDialog();
                break;
            case R.id.rl_name:
                // The name can be edited only when canNameModify is exactly 1. Any other value
                // shows the server's reason, joined to "" so that a String is passed.
                if (1==userProfile.canNameModify){
                    Intent intent=new Intent(this,EditNameAndIdActivity.class);
                    // Type 1 opens the name editor, 2 the id editor and 3 the bio editor. The
                    // current bio is sent with every type.
                    intent.putExtra(EditNameAndIdActivity.EXTRA_TYPE_KEY,1);
                    intent.putExtra(EditNameAndIdActivity.EXTRA_TEXT_KEY,name);
                    intent.putExtra(EditNameAndIdActivity.EXTRA_BIO_KEY, bio);
                    startActivityForResult(intent,REQUEST_NAME);

                }else{
                    ToastUtil.show2(""+userProfile.nameNotModidyReason);
                }

                break;

            case R.id.rl_cocokid:
               // A value of 1 blocks further id edits and only shows a tip.
               if (userProfile.cocokIdModified==1){
                   ToastUtil.show2(getString(R.string.cocok_id_edit_tip));
               }else {
                   Intent intent = new Intent(this, EditNameAndIdActivity.class);
                   intent.putExtra(EditNameAndIdActivity.EXTRA_TYPE_KEY, 2);
                   intent.putExtra(EditNameAndIdActivity.EXTRA_TEXT_KEY, cocokId);
                   intent.putExtra(EditNameAndIdActivity.EXTRA_BIO_KEY, bio);
                   startActivityForResult(intent, REQUEST_COCOKID);
               }
                break;
            case R.id.rl_gender:
                showGenderDialog();
                break;
            case R.id.rl_birthday:
                showBirthdayPicker();
                break;
            case R.id.rl_region:
                // The chosen region comes back under REQUEST_REGION with the parent id, id and
                // names.
                startActivityForResult(new Intent(this, SelectRegionActivity.class), REQUEST_REGION);
                break;
            case R.id.rl_bio:
                Intent intent1 = new Intent(this, EditNameAndIdActivity.class);
                intent1.putExtra(EditNameAndIdActivity.EXTRA_TYPE_KEY, 3);
                intent1.putExtra(EditNameAndIdActivity.EXTRA_BIO_KEY, bio);
                startActivityForResult(intent1,REQUEST_BIO);
                break;

        }

    }


    private void showAvatarSourceDialog(){
        if (avatarSourceDialog==null){
            avatarSourceDialog=new PhotoActionDialog(this,new EditInfoCancelClickListener(this),new EditInfoDismissClickListener(this));
        }
        avatarSourceDialog.show();
    }

    private void showGenderDialog(){
        if (genderDialog==null){
            // Reuses PhotoActionDialog with male and female labels. Each choice is handled by its
            // own listener holding this activity.
            genderDialog=new PhotoActionDialog(this,new EditInfoMaleClickListener(this),new EditInfoFemaleClickListener(this),getString(R.string.male),getString(R.string.female));
        }
        genderDialog.show();
    }

    private void showBirthdayPicker(){
        if (birthdayPicker==null){
             // Built once in year-month-day mode with confirm and cancel labels and the primary
             // and light colours. The picked date goes to EditInfoBirthdayPickListener.
             birthdayPicker=new com.bigkoo.pickerview.c_2.a_2(this,new EditInfoBirthdayPickListener(this)).a(com.bigkoo.pickerview.c_2.c_3.YEAR_MONTH_DAY).b(getResources().getString(R.string.confirm)).a(getResources().getString(R.string.cancel)).g(ContextCompat.getColor(this,R.color.colorPrimary)).c(ContextCompat.getColor(this,R.color.text_color_light)).a();
        }

        birthdayPicker.l();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled child screen changes no field, flag or view.
        if (resultCode==-1){
            switch (requestCode){
                case REQUEST_PICK_IMAGE:
                    List<String> uris=com.zhihu.matisse.b_2.b(data);
                    // Only the first returned path is used. An empty list leaves the avatar and
                    // avatarChanged as they were.
                    if (!ListUtils.isEmpty(uris)){
                        // The flag and path are set before display and upload, so a later back
                        // press reports a change even if the upload does not finish.
                        avatarChanged=true;
                        avatarPath=uris.get(0);
                        loadAvatar(avatarPath);
                        uploadAvatarInfo();
                    }
                    break;
                case REQUEST_CAPTURE:
                    avatarChanged=true;
                    avatarPath=captureHelper.a();
                    loadAvatar(avatarPath);
                    uploadAvatarInfo();
                    break;
                case REQUEST_NAME:
                    nameChanged=true;
                    // The RESULT_OK branches read extras from data without a null check, so each
                    // child must return an Intent.
                    name=data.getStringExtra(EXTRA_NAME_KEY);
                    nameView.setText(name);
                    break;
                case REQUEST_COCOKID:
                    cocokIdChanged=true;
                    cocokId=data.getStringExtra(EXTRA_COCOKID_KEY);
                    cocokIdView.setText(cocokId);
                    break;
                case REQUEST_BIO:
                    bioChanged=true;
                    bio=data.getStringExtra(EXTRA_BIO_KEY);
                    // A cleared bio shows the tap-to-add prompt, but bioChanged stays true and bio
                    // becomes the empty value.
                    if (!TextUtils.isEmpty(bio)){
                        bioView.setText(bio);
                    }else{
                        bioView.setText(R.string.tap_to_add);
                    }

                    break;
                case REQUEST_REGION:
                    regionChanged=true;
                    regionPid=data.getStringExtra(EXTRA_PID_KEY);
                    regionId=data.getStringExtra(EXTRA_ID_KEY);

                    // For example, pid "0" shows only the province name, while pid "12" shows
                    // "province city".
                    if ("0".equals(regionPid)){
                     String province=data.getStringExtra(EXTRA_PROVINCE_KEY);
                      regionView.setText(province);
                    }else{
                     String city=data.getStringExtra(EXTRA_CITY_KEY);
                     String province=data.getStringExtra(EXTRA_PROVINCE_KEY);
                      regionView.setText(province+" "+city);

                    }
                    // Only the region flag is true, so the request holds just the region keys.
                    // Other returned values are only stored and shown at this point.
                    submitChanges(false,false,false,false,false,true,false);

                    break;
            }

        }
    }

    private void loadAvatar(String url){
        // TextUtils.isEmpty treats null as empty, so both null and "" load the bundled
        // ic_edit_info_avatar drawable. Both branches apply the same request options and target
        // avatarView.
        if (!TextUtils.isEmpty(url)){
            GlideHelper.with(this).load(url).e(R.drawable.ic_edit_info_avatar).a(com.bumptech.glide.f.g_2.a(new com.bumptech.glide.load.d.a.l_2())).a(avatarView);
        }else {
            GlideHelper.with(this).a(R.drawable.ic_edit_info_avatar).a(com.bumptech.glide.f.g_2.a(new com.bumptech.glide.load.d.a.l_2())).a(avatarView);

        }
    }

    private void uploadAvatarInfo(){
        // The progress dialog is shown before the token request. The response, with this activity,
        // goes to PolicyCallback2, and the request carries an empty parameter object.
        showMyProgressDialog();
        //获取OSS Token
        JSONObject tokenReq=new JSONObject();
        HttpEngine.get(ServerConfig.ApiUrls.OSS_TOKEN_URL).params(tokenReq).execute(new PolicyCallback2(this));
    }

    private static final int OPEN_CAMERA_REQUEST_ID=1000;

    private static final int OPEN_ALBUM_REQUEST_ID=1001;

    @Override
    public void onBackPressed() {
        // If any field changed, RESULT_OK is returned so the launching screen can tell. With no
        // change, the default back handling runs and sets no result here.
        if (avatarChanged||nameChanged||cocokIdChanged||genderChanged||birthdayChanged||regionChanged||bioChanged){
            setResult(RESULT_OK);
            finish();
        }else{
           super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==OPEN_CAMERA_REQUEST_ID){
            // Two permissions were requested, so index 0 is CAMERA and index 1
            // WRITE_EXTERNAL_STORAGE, in request order. Both must be granted before openCamera
            // runs again, and any exception from it shows the same toast.
            if (grantResults.length>1&&grantResults[0]==PackageManager.PERMISSION_GRANTED&&grantResults[1]==PackageManager.PERMISSION_GRANTED){
                try{
                    openCamera();
                }catch (Exception e){
                    Toast.makeText(this,"Please allow read and write permissions",Toast.LENGTH_SHORT).show();
                }

            }else{
                Toast.makeText(this,"Please allow read and write permissions",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The parameters shadow the same-named change flags, so only the arguments decide which keys
     * go into the request. The values themselves are read from the fields.
     */
    final void submitChanges(boolean avatarChanged,boolean nameChanged,boolean cocokIdChanged,boolean genderChanged,boolean birthdayChanged,boolean regionChanged,boolean bioChanged){
        JSONObject req=new JSONObject();
        if (avatarChanged){
            req.put("avatarFileUrl",avatarPath);
        }
        if (nameChanged){
            req.put("nickname",name);
        }
        if (cocokIdChanged){
            req.put("cocokId",cocokId);
        }
        if (genderChanged){
            req.put("gender",gender);
        }
        if (birthdayChanged){
            req.put("birthday",birthday);
        }

        // Example: pid "0" with id "12" sends {"province":"12"}, while pid "12" with id "34" sends
        // {"province":"12","city":"34"}.
        if (regionChanged){
            // a parent id of "0" means the selected region is itself a province
            if ("0".equals(regionPid)){
                req.put("province",regionId);
            }else{
                req.put("province",regionPid);
                req.put("city",regionId);
            }
        }

        if (bioChanged){
            req.put("profile",bio);
        }

        // Posts the partial update; with no flag set the request is an empty object. The reply is
        // handled by EditInfoCallback.
        HttpEngine.send(ServerConfig.ApiUrls.SNS_SAVE_INFO_URL,"POST",req,new EditInfoCallback(this));
    }

     @SuppressLint("HandlerLeak")
     Handler handler =new EditInfoHandler2(this);

    void uploadAvatarToOss(OSSClient ossClient){
        // Uses avatarPath and whatever uploadBucket and uploadEndpoint hold when it is called.
        // Progress and results go to ImageDisplayer, which gets a handler on the main looper.
        File file=new File(avatarPath);
        OssUploader uploader=new OssUploader(ossClient,uploadBucket,uploadEndpoint,new ImageDisplayer(this,new EditInfoHandler(this,Looper.getMainLooper())));
        // The object key is "appImg/", the current day as eight yyyyMMdd digits, a slash and the
        // file name. For example, photo.jpg becomes appImg/<day>/photo.jpg.
        uploader.upload("appImg/"+ DateUtil.formatMillis(System.currentTimeMillis(),"yyyyMMdd")+"/"+file.getName(), file.getAbsolutePath());
    }
}
