/*
 * Connects an EvaluateServiceActivity's view fields to views found in a given source view, and
 * later releases them. The constructor stores the target and assigns each field from its layout
 * id. unbind clears the same fields and then the target, so each binding can be unbound only once.
 */
package com.brimebex.buyer.ui.distribution.myservice.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.distribution.widget.ZRatingBar;

public class EvaluateServiceActivity_ViewBinding<T extends EvaluateServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view has another type, rather than leaving the field null.
    target.ivItemServiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_item_service_logo, "field 'ivItemServiceLogo'", ImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvServiceCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_service_create_date, "field 'tvServiceCreateDate'", TextView.class);
    target.tvSubmitEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_submit_evaluate, "field 'tvSubmitEvaluate'", TextView.class);
    target.edtEvaluateContent = Utils.findRequiredViewAsType(source, R.id.edt_evaluate_content, "field 'edtEvaluateContent'", EditText.class);
    target.zrbResp = Utils.findRequiredViewAsType(source, R.id.zrb_resp, "field 'zrbResp'", ZRatingBar.class);
    target.zrbProfession = Utils.findRequiredViewAsType(source, R.id.zrb_profession, "field 'zrbProfession'", ZRatingBar.class);
    target.zrbServiceQua = Utils.findRequiredViewAsType(source, R.id.zrb_service_qua, "field 'zrbServiceQua'", ZRatingBar.class);
    target.zrbServiceAtt = Utils.findRequiredViewAsType(source, R.id.zrb_service_att, "field 'zrbServiceAtt'", ZRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first call sets the target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views; any later use of these
    // fields in the activity would hit null.
    target.ivItemServiceLogo = null;
    target.tvServiceName = null;
    target.tvServiceCreateDate = null;
    target.tvSubmitEvaluate = null;
    target.edtEvaluateContent = null;
    target.zrbResp = null;
    target.zrbProfession = null;
    target.zrbServiceQua = null;
    target.zrbServiceAtt = null;

    this.target = null;
  }
}
