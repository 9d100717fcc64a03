/*
 * Abstract data binding base for a payment option layout. It exposes the item title and subscribe
 * button and holds a nullable PaymentItem that setItem assigns and getItem returns. Inflation goes
 * through ViewDataBinding.inflateInternal with no parent and no attaching, using the default
 * binding component unless the deprecated overload supplies one. The logo image view reaches the
 * constructor but is not kept as a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbetor.animapp.model.payment.PaymentItem;
import com.snikpik.android.R;

public abstract class PaymentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final Button subscribeButton;

  @Nullable
  protected PaymentItem item;

  protected PaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitle, ImageView logo, Button subscribeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.subscribeButton = subscribeButton;
  }

  public abstract void setItem(@Nullable PaymentItem item);

  @Nullable
  public PaymentItem getItem() {
    return item;
  }

  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned root gets no parent layout params and is
    // not added anywhere; callers attach it themselves.
    return ViewDataBinding.<PaymentLayoutBinding>inflateInternal(inflater, R.layout.payment_layout, null, false, component);
  }
}
