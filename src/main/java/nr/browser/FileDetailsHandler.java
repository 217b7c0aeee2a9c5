package nr.browser;

import android.os.Handler;
import android.os.Message;

/**
 * On the fragment's refreshMessage, posted by FileListAdapter.refresh, this loads thumbnails
 * for visible rows.
 */
class FileDetailsHandler extends Handler {
    final FileDetailsFragment fragment;

    FileDetailsHandler(FileDetailsFragment f){
        super();
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == fragment.refreshMessage)
            fragment.scrollListener.refresh(fragment.fileList);
    }
}
