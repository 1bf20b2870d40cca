package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.soltabex.share.activity.ChooseShareActivity;

/**
 * Grid item clicks, by kind. Kind 2: a cell of the share grid shares to the channel at that
 * position and closes the grid.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object host;
    public final int kind;

    public ItemClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                ChooseShareActivity activity = (ChooseShareActivity) host;
                ChooseShareActivity.launchShare(activity, (AuthConfig) activity.authInfos.get(position), activity.shareData);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }
}
