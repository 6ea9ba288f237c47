/*
 * Click handler for MainActivity's toolbar and panel buttons, with kind choosing the action:
 * closing the folder panel, sending the task to the back, reloading the list on AppGlobals'
 * executor, finishing, cycling the icon style, cycling the background, or opening CategoryDialog.
 * The two cycling actions change UiHelper.settings, then rewrite its whole JSON config to the
 * config file before applying the new value.
 */
package app.banner.action;

import android.view.View;

import com.fangge.banner.R;
import com.fangge.banner.MainActivity;

import java.io.BufferedWriter;
import java.io.FileWriter;

import app.picker.CategoryDialog;
import app.util.DisplayState;
import app.util.AppGlobals;
import app.util.UiHelper;

import com.google.gson.JsonPrimitive;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ToolbarClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        DisplayState icoState = UiHelper.settings;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Same steps as the folder-grid launch failure in ListItemHandler, without the
                // reload.
                mainActivity.binding.appGrid.requestFocus();
                mainActivity.binding.folderPanel.setVisibility(View.GONE);
                mainActivity.binding.folderGrid.setVisibility(View.GONE);
                return;
            case 1:
                mainActivity.moveTaskToBack(true);
                return;
            case 2:
                AppGlobals.instance.executor.submit(new MainTask(mainActivity, 0));
                return;
            case 3:
                mainActivity.finish();
                return;
            case 4:
                // Styles cycle from 1 to 4: style 3 becomes 4, and 4 becomes 5, which wraps to 1.
                int nextStyle = icoState.iconStyle + 1;
                icoState.iconStyle = nextStyle;
                if (nextStyle > 4) {
                    icoState.iconStyle = 1;
                }
                int style = icoState.iconStyle;
                // The config is saved under "IcoStyle", and a failed write is ignored, so the new
                // style still applies for this session but is not stored.
                try {
                    icoState.iconStyle = style;
                    JsonPrimitive integer = new JsonPrimitive(Integer.valueOf(style));
                    icoState.config.add("IcoStyle", integer);
                    // The file is overwritten with the full config object, not just the changed
                    // key.
                    FileWriter writer = new FileWriter(icoState.configFile);
                    try (BufferedWriter writer2 = new BufferedWriter(writer)) {
                        writer2.write(icoState.config.toString());
                        writer2.flush();
                    }
                } catch (Exception exception) {
                }
                UiHelper.toast("切换样式" + icoState.iconStyle);
                mainActivity.applyIconStyle();
                return;
            case 5:
                // Background types cycle from 1 to 2: 1 becomes 2, and 2 becomes 3, which wraps to
                // 1.
                int nextType = icoState.backgroundType + 1;
                icoState.backgroundType = nextType;
                if (nextType > 2) {
                    icoState.backgroundType = 1;
                }
                int type = icoState.backgroundType;
                // Saved under "BzType", with the same write that ignores failure.
                try {
                    icoState.backgroundType = type;
                    JsonPrimitive integer_2 = new JsonPrimitive(Integer.valueOf(type));
                    icoState.config.add("BzType", integer_2);
                    FileWriter writer_2 = new FileWriter(icoState.configFile);
                    try (BufferedWriter writer2_2 = new BufferedWriter(writer_2)) {
                        writer2_2.write(icoState.config.toString());
                        writer2_2.flush();
                    }
                } catch (Exception exception_2) {
                }
                int currentType = icoState.backgroundType;
                // Only types 1 and 2 map to a drawable; any other value keeps the current window
                // background.
                if (currentType == 1) {
                    mainActivity.getWindow().setBackgroundDrawableResource(R.drawable.bg_one);
                    return;
                } else if (currentType != 2) {
                    return;
                } else {
                    mainActivity.getWindow().setBackgroundDrawableResource(R.drawable.bg_two);
                    return;
                }
            default:
                // Opens CategoryDialog in mode 0 with no callback.
                new CategoryDialog(mainActivity, mainActivity, 0).show();
                return;
        }
    }
}
