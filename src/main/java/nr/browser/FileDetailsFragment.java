/*
 * Shows one folder's contents as a list whose sizes come from a storage tree, each entry weighted
 * by its share of the folder total, and handles browsing, deleting and thumbnails.
 * navigateToFolder lists the folder on disk and starts a LoadFilesTask, which runs buildEntries
 * off the main thread and installs the result into entries, the array the adapter reads. Opening a
 * subfolder pushes the folder being left onto folderHistory, and the back and up actions pop it.
 * Delete mode collects row positions in selectedItems for the delete dialogs and DeleteFilesTask.
 * buildEntries reads storage for each non-excluded file, so setStorage has to be called before
 * such a folder loads.
 */
package nr.browser;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Stack;

import app.storage.util.BaseFileScanner;
import app.storage.util.FileSizeEntry;
import app.storage.util.TreeProvider;
import nr.images.DialogHelper;
import nr.images.SortUtils;
import nrapps.android.storagetree.R;

public class FileDetailsFragment extends ResumableFragment {

    TreeProvider storage;

    File currentFolder;
    File pendingFolder;
    /**
     * Holds parent folder paths as strings; the back and up actions pop a path and reopen that
     * folder.
     */
    Stack folderHistory;

    /**
     * Keys are row positions into entries; the field is null after exitDeleteMode, which getView
     * tolerates.
     */
    SparseBooleanArray selectedItems;
    boolean deleteMode = false;

    FileSizeEntry[] entries;

    ListView fileList;
    ImageView deleteButton;
    ImageView upButton;

    // 1010: normal browsing, 1011: delete-only list
    int mode;
    ProgressBar progressBar;
    FileListAdapter listAdapter;

    FileThumbnailProvider scrollListener;

    /**
     * The what value that FileListAdapter.refresh posts and FileDetailsHandler checks.
     */
    final int refreshMessage = 100;
    Handler refreshHandler;

    /**
     * Set when a file was opened from the list, so the next markResumed skips the folder reload;
     * markResumed always clears it.
     */
    boolean skipRefresh = false;

    public FileDetailsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logMessage("onCreate called");
        Bundle bundle = getArguments();
        if (bundle != null)
            mode = bundle.getInt("MODE");
        // A missing MODE argument reads as 0, which falls back to browsing mode 1010.
        if (mode == 0)
            mode = 1010;
        folderHistory = new Stack();
        // Built here because the adapter created in onCreateView posts its first refresh message
        // through this handler.
        refreshHandler = new FileDetailsHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_file_details, container, false);
        // The scroll listener must exist before the adapter, whose constructor already schedules a
        // thumbnail refresh that calls into it; that message is handled only after this method
        // returns, once fileList is assigned.
        scrollListener = new FileThumbnailProvider(this);
        listAdapter = new FileListAdapter(this, getActivity(), refreshHandler);
        fileList = (ListView) view.findViewById(R.id.fileDetailsList);
        deleteButton = (ImageView) view.findViewById(R.id.deleteIcon);
        upButton = (ImageView) view.findViewById(R.id.upFolderButton);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        fileList.setAdapter(listAdapter);
        fileList.setOnScrollListener(scrollListener);
        registerForContextMenu(fileList);
        fileList.setOnItemClickListener(new FileItemClickListener(this));
        deleteButton.setOnClickListener(new DeleteModeButtonListener(this));
        upButton.setOnClickListener(new UpButtonListener(this));

        if (mode == 1011)
            upButton.setVisibility(View.GONE);
        else
            upButton.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void markResumed() {
        super.markResumed();

        // In browsing mode every resume reloads the current folder to pick up on-disk changes,
        // except right after a file was opened from this list.
        if (currentFolder != null && mode == 1010 && getActivity() != null && !skipRefresh) {
            browseFolder(currentFolder);
        }

        skipRefresh = false;
    }

    @Override
    public void markPaused() {
        super.markPaused();
        android.support.v4.app.FragmentActivity act = getActivity();

        if (act != null) {
            act.getActionBar().setSubtitle(null);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void openFolder(File file) {
        this.pendingFolder = file;
        browseFolder(file);
    }

    public void setEntries(FileSizeEntry[] entries) {
        this.entries = entries;
        // Before onCreateView the adapter is null; the entries are still kept and appear once the
        // adapter exists, since it reads this field.
        if(listAdapter != null)
            listAdapter.refresh();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = new MenuInflater(getActivity());
        inflater.inflate(R.menu.diaplay_file_details_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        logMessage("context item clicked");
        boolean toReturn = false;
        // Context menu callbacks are acted on only while this fragment is marked resumed;
        // otherwise they go to super.
        if (!isMarkedResumed()) {
            logMessage("Not resumed !!! Returning ...");
            toReturn = super.onContextItemSelected(item);
        } else {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            switch (item.getItemId()) {
                case R.id.delete:
                    logMessage("deleting item in context menu");
                    selectedItems = new SparseBooleanArray();
                    // info.id is the adapter's item id, which equals the row position, so this
                    // selects exactly the long-pressed row.
                    selectedItems.put((int) info.id, true);
                    confirmDelete();
                    toReturn = true;
                    break;
                default:
                    toReturn = super.onContextItemSelected(item);
                    break;
            }
        }

        return toReturn;
    }

    static void logMessage(String string) {
        System.out.println("FileDetailsFragment : " + string);
    }

    /**
     * Returns true when the press was consumed: delete mode is left (after a confirmation if rows
     * are selected) or the previous folder is reopened. Returns false when not resumed or when the
     * history is empty, leaving the press to the caller.
     */
    public boolean handleBackPressed() {
        boolean toReturn = false;
        if (!isMarkedResumed())
            logMessage("returning back pressed not visible");
        else if (deleteMode) {
            if (selectedItems.size() > 0) {
                DialogHelper.showDialog(getActivity(), "Warning !!!", "Some files are selected !!! Exit delete mode ?", "Yes", "No", new ExitDeleteModeListener(this), new DismissListener(this), false);
            } else
                exitDeleteMode();
            toReturn = true;
        } else if (folderHistory.empty()) {
            logMessage("Returning back press. Browsing history empty");
        } else {
            // Pending thumbnail loads belong to the current rows, so they are cancelled before the
            // list changes.
            scrollListener.cancelLoadTasks();
            String path = (String) folderHistory.pop();
            navigateToFolder(new File(path), 0);
            logMessage("Returning true ...");
            toReturn = true;
        }
        return toReturn;
    }

    final void exitDeleteMode() {
        deleteMode = false;
        deleteButton.setImageResource(R.drawable.delete_violet);
        selectedItems = null;
        listAdapter.refresh();
        Toast.makeText(getActivity(), "Delete mode exited", Toast.LENGTH_SHORT).show();
    }

    void confirmDelete() {
        // With nothing selected no dialog appears; the list is only redrawn, without resetting
        // thumbnails.
        if (selectedItems.size() > 0) {
            DialogHelper.showDialog(getActivity(), "Confirm", "All files will be deleted permanently !!! Continue ?", "Yes", "No", new ConfirmDeleteListener(this), new ClearSelectionListener(this), false);
        } else
            listAdapter.refreshView();
    }

    /**
     * listFiles returns null when the path can't be listed as a directory, which gives the
     * access-denied toast. Returns true only when a LoadFilesTask was started; currentFolder and
     * the subtitle change at once, before the entries arrive.
     */
    public boolean navigateToFolder(File folder, int selectedPosition) {
        boolean toReturn = false;
        File[] files = folder.listFiles();
        if (files == null) {
            if (getActivity() != null)
                Toast.makeText(getActivity(), "ACCESS DENIED !!!!", Toast.LENGTH_LONG).show();
        } else {
            if (getActivity() != null) {
                currentFolder = folder;

                if (!styleSubtitle(folder.getAbsolutePath())) {
                    getActivity().getActionBar().setSubtitle(folder.getAbsolutePath());
                }
                new LoadFilesTask(this, files, selectedPosition).execute();
                toReturn = true;
            }
        }
        return toReturn;
    }

    /**
     * Finds the platform's own action bar views by resource name and makes the subtitle ellipsize
     * at its start, keeping the end of a long path visible. Returns false when a view is missing
     * or anything throws, and the caller then sets the subtitle through the action bar.
     */
    private boolean styleSubtitle(String text) {
        try {
            int actionBarId = getResources().getIdentifier("action_context_bar", "id",
                    "android");
            int titleId = getResources().getIdentifier("action_bar_title", "id",
                    "android");
            int subtitleId = getResources().getIdentifier("action_bar_subtitle", "id",
                    "android");

            ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
            View actionBarView = decorView.findViewById(actionBarId);
            TextView actionBarSubtitle = (TextView) actionBarView
                    .findViewById(subtitleId);
            if (actionBarSubtitle != null) {
                logMessage("Subtitle found");
                actionBarSubtitle.setEllipsize(TextUtils.TruncateAt.START);
                return true;
            } else
                logMessage("Returniung null");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    final void showRescanError() {
        if (getActivity() != null) {
            DialogHelper.showMessage(getActivity(), "Error !!! ", "Looks like some files have changed on the storage. Need to rescan the system.", new RescanListener(this));
        }
    }

    boolean browseFolder(final File folder) {
        return navigateToFolder(folder, 0);
    }

    /**
     * Runs on LoadFilesTask's background thread. Excluded files are skipped and j tracks the last
     * filled slot, so the array is copied down to j + 1 entries. Tree sizes are divided by 1024
     * and stored as KB. Weights are percentages of the total floored at 0.5: sizes of 900 and 100
     * KB give 90 and 10, while a 2 KB file in a 1000 KB total gets 0.2 and is raised to 0.5, so
     * weights can sum past 100.
     */
    public FileSizeEntry[] buildEntries(File[] files) throws Exception {
        FileSizeEntry[] entries = new FileSizeEntry[files.length];
        int j, i;
        float total = 0.0f;
        for (i = 0, j = -1; i < files.length; i++) {
            if (!BaseFileScanner.isExcluded(files[i])) {
                entries[++j] = new FileSizeEntry();
                entries[j].setFile(files[i]);
                entries[j].setSizeKb((double) storage.getTree().getSize(files[i]) / 1024.0);
                total += entries[j].getSizeKb();
            }
        }
        FileSizeEntry[] trimmed = new FileSizeEntry[j + 1];
        for (i = 0; i <= j; i++)
            trimmed[i] = entries[i];
        entries = trimmed;
        for (i = 0; i < entries.length; i++) {
            entries[i].setWeightValue((entries[i].getSizeKb() / total) * 100.0);
            // A zero total gives NaN weights, which also take the floor.
            if (total == 0 || entries[i].getWeight() < 0.5)
                entries[i].setWeightValue(0.5);
        }
        SortUtils.sortDescending(entries);
        return entries;
    }

    public void setStorage(TreeProvider storage) {
        this.storage = storage;
    }

}
