/*
 * Shows recognized text, lets the user pick source and target languages and edit the text, and
 * shows the translation held by TranslateViewModel. Text passed in the intent seeds the view
 * model's source text. Each edit replaces that text and clears the old translation, and each
 * spinner maps its selected position to a language code stored in the view model.
 */
package cn.taltelix.scanner.ui.orc;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import cn.taltelix.scanner.BaseTitleActivity;
import cn.taltelix.scanner.R;
import cn.taltelix.scanner.binding.TranslateActivityBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 翻译识别到的文字内容
 */
public final class TranslateActivity extends BaseTitleActivity<TranslateActivityBinding, TranslateViewModel> {

    /**
     * Stays empty when no "intent_translate_text" extra arrives.
     */
    private String inputText="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate;
    }

    @Override
    public void initView() {
        super.initView();
        applyTitleRes(getBinding().layoutTitle, R.string.translate_title);
        // Seeds the view model with the text read in initParams, so the translate command has text
        // even before the user types.
        getViewModel().getSourceTextLiveData().setValue(inputText);
        ArrayAdapter<String> sourceAdapter=new ArrayAdapter<>(this, R.layout.item_spinner, getResources().getStringArray(R.array.translate_source_lang));
        sourceAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        getBinding().sourceLanguageSpinner.setAdapter(sourceAdapter);
        getBinding().sourceLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The source list is offset by one from the target list: position 0, or any
                // position above 5, gives "", and positions 1 to 5 give codes. Example: position 2
                // gives "zh" here but "fr" in the target spinner.
                getViewModel().setSourceLang(switch (position) {
                    case 1 -> "ar";
                    case 2 -> "zh";
                    case 3 -> "fr";
                    case 4 -> "ja";
                    case 5 -> "en";
                    default -> "";
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        getBinding().sourceLanguageSpinner.setDropDownVerticalOffset(SizeUtils.dp2px(30f));
        ArrayAdapter<String> targetAdapter=new ArrayAdapter<>(this, R.layout.item_spinner, getResources().getStringArray(R.array.translate_out_lang));
        targetAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        getBinding().outLanguageSpinner.setAdapter(targetAdapter);
        getBinding().outLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Target positions 0 to 4 map straight to codes, and any other position gives "".
                getViewModel().setTargetLang(switch (position) {
                    case 0 -> "ar";
                    case 1 -> "zh";
                    case 2 -> "fr";
                    case 3 -> "ja";
                    case 4 -> "en";
                    default -> "";
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        getBinding().outLanguageSpinner.setDropDownVerticalOffset(SizeUtils.dp2px(30f));
        // Each change pushes the full text into the view model and blanks the output, so no
        // translation stays on screen next to text it was not made from.
        bindTextWatcher(getBinding().textSource, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String text) {
                getViewModel().getSourceTextLiveData().setValue(text);
                getViewModel().getOutputText().set("");
                return Unit.INSTANCE;
            }
        });
        // The output view scrolls by itself, so long translations can still be read.
        getBinding().textOut.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void bindTextWatcher(EditText editText,final Function1<? super String, Unit> callback){
        editText.addTextChangedListener(new TextChangeWatcher(callback));
    }

    @Override
    public void initParams() {
        super.initParams();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String text = bundle.getString("intent_translate_text");
            if (text!= null){
                inputText=text;
            }
        }
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public void initListener() {
        super.initListener();
        // The focus flags are turned on before requestFocus, because requestFocus does nothing on
        // a view that cannot take focus; the keyboard then opens on the field.
        getBinding().btnSourceEdit.setOnClickListener(view -> {
            getBinding().textSource.setFocusable(true);
            getBinding().textSource.setFocusableInTouchMode(true);
            getBinding().textSource.requestFocus();
            KeyboardUtils.showSoftInput( getBinding().textSource);
        });
    }
}
