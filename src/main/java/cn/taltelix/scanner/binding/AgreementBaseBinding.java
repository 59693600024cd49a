/*
 * Holds the views of a layout that includes a common back bar and two text views, exposed as final
 * fields.
 */
package cn.taltelix.scanner.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AgreementBaseBinding extends ViewDataBinding {
    public final CommonBackLayoutBinding commonBack;
    public final TextView userAgreement;
    public final TextView userPrivacyPolicy;

    protected AgreementBaseBinding(Object bindingComponent, View view, int localFieldCount, CommonBackLayoutBinding commonBack, TextView userAgreement, TextView userPrivacyPolicy) {
        super(bindingComponent, view, localFieldCount);
        this.commonBack = commonBack;
        // Registering the included binding ties it to this binding's lifecycle and rebinds.
        setContainedBinding(commonBack);
        this.userAgreement = userAgreement;
        this.userPrivacyPolicy = userPrivacyPolicy;
    }
}
