// Stand-in for the update dialog of the com.yueliang.update library, which no registry serves.
// It shows the AppUpdate handed in as argument "data" (title, text); "update" opens the download
// URL with the system's viewer; a forced update (forceUpdate 1) can't be cancelled or dismissed.
// Its layout is the app's dialog_update_app (a stand-in here carries no resources of its own).
package com.yueliang.update;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.yueliang.update.entity.AppUpdate;
import com.zentaro.sleep.R;

public class UpdateAppDialog extends DialogFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_update_app, container, false);
    AppUpdate update = requireArguments().getParcelable("data");
    boolean force = update.getForceUpdate() == 1;
    setCancelable(!force);
    ((TextView) view.findViewById(R.id.tv_update_title)).setText(update.getUpdateTitle());
    ((TextView) view.findViewById(R.id.tv_update_content)).setText(update.getUpdateContent());
    view.findViewById(R.id.tv_update_confirm).setOnClickListener(v -> {
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())));
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
      }
      if (!force) {
        dismiss();
      }
    });
    View cancel = view.findViewById(R.id.tv_update_cancel);
    cancel.setVisibility(force ? View.GONE : View.VISIBLE);
    cancel.setOnClickListener(v -> dismiss());
    return view;
  }
}
