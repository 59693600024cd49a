/*
 * Holds the text, the language codes and the result for the translate screen, and runs
 * translations through TranslateHelper. translateCommand reads the current source text and, when
 * it is not empty, sends a TranslateTask built from the stored languages. translateCallback
 * receives the answer, emits the dismiss event and writes the answer into outputText, which
 * copyCommand copies to the clipboard.
 */
package cn.taltelix.scanner.ui.orc;

import android.app.Application;

import androidx.databinding.ObservableField;

import cn.taltelix.scanner.R;

import app.translate.TranslateHelper;
import app.translate.bean.TranslateTask;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.fensario.baselibrary.base.BaseViewModel;
import com.fensario.baselibrary.base.SingleLiveEvent;
import com.fensario.baselibrary.base.callback.Action;
import com.fensario.baselibrary.base.callback.ConditionalAction;

public final class TranslateViewModel extends BaseViewModel {

    /**
     * The current source text, set by the activity at start and after every edit.
     */
    private SingleLiveEvent<String> sourceTextLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> getSourceTextLiveData() {
        return sourceTextLiveData;
    }

    private ObservableField<String> outputText=new ObservableField<>();

    /**
     * Empty until the source spinner reports a selection, while the target defaults to "en".
     */
    private String sourceLang="";

    public void setTargetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public void setSourceLang(String sourceLang) {
        this.sourceLang = sourceLang;

    }

    private String targetLang="en";
    /**
     * Obtained once in the constructor from the application; doTranslate skips the call when it is
     * null.
     */
    private TranslateHelper translator;

    private final ConditionalAction<Boolean> translateCommand;

    public ConditionalAction<Boolean> getCopyCommand() {
        return copyCommand;
    }

    private ConditionalAction<Boolean> copyCommand = new ConditionalAction<Boolean>(new Action() {
        @Override
        public void call() {
            // Copies whatever outputText holds at the moment of the click.
            ClipboardUtils.copyText(getOutputText().get());
            showToastRes(R.string.orc_copy_success);
        }
    });

    public ConditionalAction<Boolean> getTranslateCommand() {
        return translateCommand;
    }


    public TranslateViewModel(Application application) {
        super(application);
        translator=TranslateHelper.Companion.obtain(getApplication());
        translateCommand=new ConditionalAction<Boolean>(new Action() {
            @Override
            public void call() {
                // Null or empty text is ignored, so no task is sent and no loading event is
                // emitted.
                String text=getSourceTextLiveData().getValue();
                if (text!=null && !text.isEmpty()){
                    doTranslate(text);
                }
            }
        });
    }

    public ObservableField<String> getOutputText() {
        return outputText;
    }

    private final void doTranslate(String content){
        SingleLiveEvent<String> singleLiveEvent = getEvents().getStringEvent();
        if (singleLiveEvent!=null){
            singleLiveEvent.emit();
        }
        // The languages are read when the task is built, so a spinner change made afterwards does
        // not affect a task already sent.
        TranslateTask task=new TranslateTask(content,sourceLang,targetLang,AppUtils.getAppPackageName(),translateCallback);
        if (translator!=null)
            translator.translate(task);
    }

    /**
     * The dismiss event fires first, and data is then written to outputText whatever the code is.
     */
    private TranslateHelper.TranslateCallback translateCallback = new TranslateHelper.TranslateCallback() {
        @Override
        public void onResult(final int code, final String data) {
            SingleLiveEvent<Void> singleLiveEvent = getEvents().getDismissEvent();
            if (singleLiveEvent!=null){
                singleLiveEvent.emit();
            }
            getOutputText().set(data);
        }
    };
}
