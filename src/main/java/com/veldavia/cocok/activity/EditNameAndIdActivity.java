/*
 * Edits one profile value, chosen by the TYPE extra: 1 (the default) the nickname, 2 the cocok id,
 * 3 the bio. initViews shows either the single-line input or the bio container, and sets the
 * titles, length filter and keyboard for that type. The values to send are held in nameText,
 * cocokIdText and bioText. validateInput checks them against the type's pattern, and submitChanges
 * posts them to the save-info endpoint. Pressing back with an edited value shows a save dialog
 * first.
 */
package com.veldavia.cocok.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.dialog.CommonDialog2;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;
import com.veldavia.cocok.utils.ToastUtil;

public class EditNameAndIdActivity extends BaseActivity {

    /**
     * Extra keys that EditInfoActivity fills when it starts this screen.
     */
    public static final String EXTRA_TYPE_KEY = "TYPE";

    public static final String EXTRA_TEXT_KEY = "TEXT";

    public static final String EXTRA_BIO_KEY = "BIO";

    private TextView titleView;

    private TextView subtitleView;

    EditText inputEdit;

    EditText bioEdit;

    private LinearLayout bioContainer;

    private LinearLayout noBioContainer;


    TextView tipView;


    FrameLayout clearLayout;

    Button saveButton;

    /**
     * Selects the editing mode. Values other than 1, 2 and 3 get no type-specific setup.
     */
    int editType=1;

    /**
     * Values on entry, compared in onBackPressed to detect edits. They are null when the extras
     * are absent.
     */
    String originalText="";

    String originalBio="";

    /**
     * Values to submit. onBackPressed reads them from the inputs before comparing.
     */
    String nameText ="";

    String cocokIdText ="";

    String bioText ="";


    private CommonDialog2 saveDialog;

    @Override
    protected void handleIntent(Intent intent) {
        editType = intent.getIntExtra(EXTRA_TYPE_KEY, 1);
        originalText = intent.getStringExtra(EXTRA_TEXT_KEY);
        originalBio = intent.getStringExtra(EXTRA_BIO_KEY);
        // profile is posted with every save, so a name or id save keeps the current bio
        if (originalBio != null) {
            bioText = originalBio;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_name_layout;
    }


    @Override
    public void initViews() {
        titleView=findViewById(com.aliyun.demo.R.id.tv_title);
        subtitleView=findViewById(R.id.tv_subtitle);

        inputEdit=findViewById(R.id.et_name);
        clearLayout=findViewById(R.id.fl_del);
        saveButton=findViewById(R.id.btn_save);

        bioContainer=findViewById(R.id.ll_bio);
        noBioContainer=findViewById(R.id.ll_nobio);

        tipView=findViewById(R.id.tv_tip);

        bioEdit=findViewById(R.id.et_bio);

        saveButton.setText(R.string.save);
        saveButton.setVisibility(View.VISIBLE);

        saveButton.setOnClickListener(new EditNameAndIdClickListener(this));
        clearLayout.setOnClickListener(new ClearNameClickListener(this));
        inputEdit.addTextChangedListener(new NameAndIdTextWatcher(this));
        bioEdit.addTextChangedListener(new BioTextWatcher(this));

        inputEdit.setText(originalText);

        if (editType==1){
            bioContainer.setVisibility(View.GONE);
            noBioContainer.setVisibility(View.VISIBLE);

            titleView.setText(R.string.my_name);
            subtitleView.setText(R.string.my_name_tips);
            // The 30 limit matches the 1 to 30 length allowed by the name patterns in
            // validateInput.
            inputEdit.setFilters(new InputFilter[]{new NameLengthFilter(this,30)});

            inputEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);


            if (!TextUtils.isEmpty(originalText)){
                inputEdit.setText(originalText);
                inputEdit.setSelection(originalText.length());
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
            }

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }else if (editType==2){
            bioContainer.setVisibility(View.GONE);
            noBioContainer.setVisibility(View.VISIBLE);

            titleView.setText(R.string.edit_cocok_id);
            subtitleView.setText(R.string.edit_cocok_id_tips);
            // The 16 limit matches the upper bound of the 8 to 16 id patterns in validateInput.
            inputEdit.setFilters(new InputFilter[]{new EditNameLengthFilter(this,16)});

            if (!TextUtils.isEmpty(originalText)){
                inputEdit.setText(originalText);
                inputEdit.setSelection(originalText.length());
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
            }

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }else if (editType==3){
            titleView.setText(R.string.bio);

            bioContainer.setVisibility(View.VISIBLE);
            noBioContainer.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(originalBio)){
                // The caret is placed after the existing bio text.
                bioEdit.setText(originalBio);
                bioEdit.setSelection(originalBio.length());

                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
            }

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // The save button starts disabled and greyed out for every type.
        saveButton.setEnabled(false);
        saveButton.setTextColor(ContextCompat.getColor(this,R.color.color_979A9F));
    }

    final boolean validateInput(){
        if (editType==1){
           // Names may use letters, digits, underscore, dot and whitespace, 1 to 30 characters.
           // For example, "a-b" fails here because of the hyphen, "_ ." fails the next check,
           // "12345" fails the one after, and "abc_1" passes.
           if (!nameText.matches("^[a-zA-Z0-9_.\\s]{1,30}$")){
              ToastUtil.show2(getString(R.string.nikename_tip));
              return false;
           }
           if (nameText.matches("^[_.\\s]{1,30}$")){
            ToastUtil.show2(getString(R.string.pure_symbols_tip));
            return false;
           }
           if (nameText.matches("^[\\d]{1,30}$")){
            ToastUtil.show2(getString(R.string.pure_number_tip));
            return false;
           }
        }

        if (editType==2){
          // An id passes with 8 to 16 letters, digits, underscores or dots. For example,
          // "abc_1234" passes, while "abc123" has only 6 characters and fails.
          if (!cocokIdText.matches("^[\\d]{8,16}$")&&!cocokIdText.matches("^[a-zA-Z0-9_.]{8,16}$")){
              ToastUtil.show2(getString(R.string.cocokid_tip));
              return false;
          }
        }
        // Bio edits, and any unknown type, pass without checks.
        return true;
    }

    @Override
    public String getPageTitle() {
       String title = getString(R.string.edit_name);
       if (editType==2){
           title=getString(R.string.edit_cocok_id);
          }else if (editType==3){
           title=getString(R.string.edit_bio);
          }

       return title;
    }


    @Override
    public void initData() {
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick2(View view) {
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void onBackPressed() {
        if (editType==3){
            // A bio differing from the original in any way, including being cleared, triggers the
            // prompt.
            bioText=bioEdit.getText().toString();
            if (!bioText.equals(originalBio)){
                showSaveDialog(getString(R.string.save_bio));
                return;
            }
        }
        else if (editType==2){
          cocokIdText=inputEdit.getText().toString();
          // An empty name or id never prompts, so clearing the field and pressing back leaves
          // without saving.
          if (!TextUtils.isEmpty(cocokIdText)&&!cocokIdText.equals(originalText)){
              showSaveDialog(getString(R.string.save_cocokid));
              return;
          }

        }else {
          if (editType==1){
              nameText=inputEdit.getText().toString();
              if (!TextUtils.isEmpty(nameText)&&!nameText.equals(originalText)){
                  showSaveDialog(getString(R.string.save_name));
                  return;
              }
          }
        }

        super.onBackPressed();
    }

    void showSaveDialog(String message){
        if (saveDialog==null){
           // Created once and reused. The message set after show replaces the constructor's
           // save_bio text on every call.
           saveDialog=new CommonDialog2(this,new EditNameConfirmListener(this),getString(R.string.save_bio));
        }

        saveDialog.show();

        saveDialog.setMessage(message);
    }

  void submitChanges(boolean save){
      // Declining to save goes back through onBackPressed.
      if (!save){
          onBackPressed();
          return;
      }
      JSONObject post=new JSONObject();

      // Empty name or id values are left out of the request.
      if (!TextUtils.isEmpty(nameText)){
          post.put("nickname", nameText);
      }

      if (!TextUtils.isEmpty(cocokIdText)){
          post.put("cocokId", cocokIdText);
      }

      // Profile is always sent, even as an empty string, so the bio value here is written on every
      // save.
      post.put("profile",bioText);

      showMyProgressDialog();
      // The progress dialog is shown before the POST, whose reply goes to EditNameSaveCallback.
      HttpEngine.send(ServerConfig.ApiUrls.SNS_SAVE_INFO_URL,"POST",post,new EditNameSaveCallback(this));
  }
}
