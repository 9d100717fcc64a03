/*
 * Binds the message dialog layout, a LinearLayout holding two buttons and two text views.
 * `inflate` creates the layout unattached, optionally adds it to a parent, and calls `bind`.
 * `bind` finds all four children by id in a fixed order and throws, naming the id, at the first
 * missing one. Every found view is kept, so callers can set the text and click handlers directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.snikpik.android.R;

public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView text;

  private MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull TextView messageText, @NonNull Button secondButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.messageText = messageText;
    this.secondButton = secondButton;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which suits dialog content that the dialog
    // attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so attaching happens explicitly below. With `attachToParent`
    // true, `parent` must be non-null or `addView` throws.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // Labeled block: the first failed lookup breaks out with `id` naming that view. For example, a
    // layout without `R.id.secondButton` fails after `close` and `message` are found, and the
    // exception names `secondButton`.
    missingId: {
      // The close button is found by `R.id.close`.
      id = R.id.close;
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.snikpik.android.R.id.message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The second text view is found by `R.id.text`.
      id = com.snikpik.android.R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast requires a LinearLayout.
      return new MessageDialogBinding((LinearLayout) rootView, closeButton, messageText,
          secondButton, text);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
