package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the agreement screen, which includes the shared back bar layout.
 */
public abstract class AgreementBaseBinding extends ViewDataBinding {
    public final CommonBackLayoutBinding commonBack;
    public final TextView userAgreement;
    public final TextView userPrivacyPolicy;

    protected AgreementBaseBinding(Object obj, View view, int i, CommonBackLayoutBinding commonBackLayoutBinding, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.commonBack = commonBackLayoutBinding;
        // Registers the included binding so it is rebound and invalidated along with this one.
        setContainedBinding(commonBackLayoutBinding);
        this.userAgreement = textView;
        this.userPrivacyPolicy = textView2;
    }
}
