/*
 * Shows how storage splits across video, pictures, music and documents, as a pie chart plus one
 * card per category with its color, percentage and size. onTreeReady sorts the tree's files into
 * per-category lists and computes sizes and shares. updateViews later pushes those results into
 * the views, so both onCreateView and onTreeReady must have run first. Card clicks go to a
 * PieCategoryListener, and removeFile drops a deleted file from its list. Display indexes are
 * video 0, pictures 1, music 2, documents 3.
 */
package nr.browser;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.storage.util.FileSizeEntry;
import app.storage.util.FileSystemUtil;
import app.storage.util.FileTree;
import app.storage.util.TreeProvider;
import nr.pie.PieChart;
import nr.views.NRGLView;
import nrapps.android.storagetree.R;

public class PieChartFragment extends ResumableFragment
{	
	/**
	 * Names in display-index order, read through getCategoryName.
	 */
	private static final String[] categoryNames = new String[] {"Video", "Pictures", "Music", "Documents & others"};
	/**
	 * Extension lists in the order video, audio, image, with none for documents.
	 * ArrayList.contains matches them by exact, case-sensitive string equality.
	 */
	private static final String[][] categoryExtensions = new String[][] {{"avi" , "mkv" , "mp4" , "flv"}, {"ogg", "mp3", "wav"}, {"jpg", "jpeg", "png", "gif"}};
	
	FileTree tree;
	NRGLView pieChartView;
	/**
	 * Indexed by category; updateViews reads entries 0 to 3, so the palette needs at least four
	 * colors.
	 */
	private int[] categoryColors = PieChart.getPaletteColors();
	
	PieCategoryListener listener;
	
	private View videoLabel, picturesLabel, musicLabel, docsLabel; 
	private TextView videoPercentText, picturesPercentText, musicPercentText, docsPercentText;
	
	private TextView videoSizeText, picturesSizeText, musicSizeText, docsSizeText;
	
	CardView videoCard;
	CardView picturesCard;
	CardView musicCard;
	CardView docsCard;
	
	/**
	 * FileSizeEntry lists rebuilt on each onTreeReady and shrunk by removeFile; they are null
	 * until the first build.
	 */
	ArrayList videoFiles;
	ArrayList musicFiles;
	ArrayList picturesFiles;
	ArrayList docsFiles;
	
	/**
	 * Share of the total in percent, by display index; null until computePercentages runs.
	 */
	double[] percentages;

	String videoSize, musicSize, docsSize, picturesSize; 
	
	/**
	 * At most two decimals, with no grouping and no trailing zeros; for example, 3.14159 gives
	 * 3.14 and 12.5 gives 12.5. Used for both percentages and sizes.
	 */
	private DecimalFormat percentFormat = new DecimalFormat("####.##");
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void markPaused() 
	{
		super.markPaused();
		logDebug("onHidden called");
		// Skipped when paused before onCreateView has created the chart view.
		if (pieChartView != null) pieChartView.onPause();
	}
	
	@Override
	public void markResumed() 
	{
		super.markResumed();
		logDebug("on Visible called");
		if (pieChartView != null) pieChartView.onResume();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		// Re-applies card heights for the new orientation without inflating the views again.
		applyCardLayout(newConfig);
	}
	
	/**
	 * Cards by display index; filled in createCardViews, so applyCardLayout must not run before
	 * it.
	 */
	CardView[] categoryCards;
	
	/**
	 * Gives every card zero width with weight 0.5, so the parent's weights set the width, and a
	 * height of dp_70 in portrait or dp_40 in landscape. One params object is shared by all cards,
	 * and any other orientation leaves their params untouched.
	 */
	private void applyCardLayout(Configuration newConfig)
	{
		LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(0, (int) getResources().getDimension(R.dimen.dp_70), 0.5f);
		LinearLayout.LayoutParams landscapeParams = new LinearLayout.LayoutParams(0, (int) getResources().getDimension(R.dimen.dp_40), 0.5f);
		int margin = (int) getResources().getDimension(R.dimen.dp_2);
		
		portraitParams.setMargins(margin, margin, margin, margin);
		landscapeParams.setMargins(margin, margin, margin, margin);
		
		for (int i = 0; i < categoryCards.length; i++)
		{
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				categoryCards[i].setLayoutParams(landscapeParams);
			}
			else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				categoryCards[i].setLayoutParams(portraitParams);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		logDebug("OnCreateView called");
		return createCardViews(inflater, container);
	}
	
	/**
	 * Looks up every label, text and card view that updateViews writes later, then applies the
	 * current orientation's layout before attaching listeners.
	 */
	private View createCardViews(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(R.layout.pie_chart_screen, container, false);
		videoLabel = view.findViewById(R.id.videoLabel);
		picturesLabel = view.findViewById(R.id.picturesLabel);
		musicLabel = view.findViewById(R.id.musicLabel);
		docsLabel = view.findViewById(R.id.docsLabel);
		
		videoPercentText = (TextView) view.findViewById(R.id.percentageTextVideo);
		picturesPercentText = (TextView) view.findViewById(R.id.percentageTextPictures);
		musicPercentText = (TextView) view.findViewById(R.id.percentageTextMusic);
		docsPercentText = (TextView) view.findViewById(R.id.percentageTextDocs);
		
		videoCard = (CardView) view.findViewById(R.id.videoCard);
		musicCard = (CardView) view.findViewById(R.id.musicCard);
		picturesCard = (CardView) view.findViewById(R.id.picturesCard);
		docsCard = (CardView) view.findViewById(R.id.docsCard);
		
		videoSizeText = (TextView) view.findViewById(R.id.sizeTextVideo);
		picturesSizeText = (TextView) view.findViewById(R.id.sizePictures);
		musicSizeText = (TextView) view.findViewById(R.id.sizeTextMusic);
		docsSizeText = (TextView) view.findViewById(R.id.sizeDocs);
		
		// Filled by display index rather than lookup order, so card i matches category i.
		categoryCards = new CardView[4];
		categoryCards[0] = videoCard;
		categoryCards[2] = musicCard;
		categoryCards[3] = docsCard;
		categoryCards[1] = picturesCard;
		
		Configuration configuration = getActivity().getResources().getConfiguration();
		
		applyCardLayout(configuration);
		
		// Each card gets its own listener, which tells the cards apart by view id.
		videoCard.setOnClickListener(new PieCardClickListener(this));
		picturesCard.setOnClickListener(new PieCardClickListener(this));
		musicCard.setOnClickListener(new PieCardClickListener(this));
		docsCard.setOnClickListener(new PieCardClickListener(this));
		
		pieChartView = (NRGLView) view.findViewById(R.id.pieChartView);
		// The chart starts paused and only runs once markResumed resumes it.
		pieChartView.onPause();
		
		return view;
	}

	/**
	 * Rebuilds the lists and figures from the provider's tree but touches no views; call
	 * refreshIfAttached or updateViews afterwards to show the results.
	 */
	public void onTreeReady(TreeProvider provider)
	{
		this.tree = provider.getTree();
		buildCategories();
		computePercentages();
	}
	
	public void refreshIfAttached()
	{
		// Skips the update while detached, when the views may not exist.
		if (getActivity() != null) updateViews();
	}
	
	public void updateViews()
	{
		pieChartView.setPercent(percentages);
		
		videoLabel.setBackgroundColor(categoryColors[0]);
		picturesLabel.setBackgroundColor(categoryColors[1]);
		musicLabel.setBackgroundColor(categoryColors[2]);
		docsLabel.setBackgroundColor(categoryColors[3]);
		
		// Percent fields keep their old text while percentages is null; for example, 33.3333 shows
		// as "33.33 %".
		showPercent(videoPercentText, 0);
		showPercent(picturesPercentText, 1);
		showPercent(docsPercentText, 3);
		showPercent(musicPercentText, 2);
		
		videoSizeText.setText(videoSize);
		picturesSizeText.setText(picturesSize);
		musicSizeText.setText(musicSize);
		docsSizeText.setText(docsSize);
	}
	
	void showPercent(TextView v, int categoryIndex)
	{
		if (percentages != null)
		{
			v.setText(percentFormat.format(percentages[categoryIndex]) + " %");
		}
	}
	
	private static void logDebug(String msg)
	{
		// Logging is disabled for this fragment.
	}
	
	public void setListener(PieCategoryListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Picks the category from the file's extension, then drops the first entry whose absolute path
	 * matches. Needs onTreeReady to have run, since the lists start null. Sizes and percentages
	 * are not recomputed.
	 */
	public void removeFile(File file)
	{
		ArrayList categoryFiles = getCategoryFiles(categoryIndexOf(file));
		for (FileSizeEntry entry : (ArrayList<FileSizeEntry>) categoryFiles)
		{
			if (entry.getFile().getAbsolutePath().equals(file.getAbsolutePath()))
			{
				categoryFiles.remove(entry);
				// Leaving right after the removal avoids the ConcurrentModificationException the
				// for-each iterator would throw on its next step.
				break;
			}
		}
	}
	
	/**
	 * The lists go in as video, music, pictures, documents, matching the extension lists video,
	 * audio, image position by position; the fourth list has no extension list.
	 */
	private void buildCategories()
	{
		ArrayList categories = buildCategoryLists();
		ArrayList categoryLists = new ArrayList();
		
		videoFiles = new ArrayList();
		musicFiles = new ArrayList();
		picturesFiles = new ArrayList();
		docsFiles = new ArrayList();
		
		categoryLists.add(videoFiles);
		categoryLists.add(musicFiles);
		categoryLists.add(picturesFiles);
		categoryLists.add(docsFiles);
		
		tree.buildSizeLists(categoryLists, 3, categories);
	}
	
	/**
	 * Sums each list in KB and formats the sums. It then stores each category's share of the
	 * total, and each entry's share of its own category as its weight. Example: video 300, music
	 * 100, pictures 600 and documents 0 give 30, 60, 10, 0 at indexes 0 to 3, and a 300 KB picture
	 * gets weight 50. A zero total makes every percentage 0/0, which is NaN in double arithmetic.
	 */
	private void computePercentages()
	{
		double videoSizeKb = 0, musicSizeKb = 0, picturesSizeKb = 0, docsSizeKb = 0;
		
		for (FileSizeEntry entry : (ArrayList<FileSizeEntry>) videoFiles) videoSizeKb += entry.getSizeKb();
		for (FileSizeEntry entry : (ArrayList<FileSizeEntry>) musicFiles) musicSizeKb += entry.getSizeKb();
		for (FileSizeEntry entry : (ArrayList<FileSizeEntry>) picturesFiles) picturesSizeKb += entry.getSizeKb();
		for (FileSizeEntry entry : (ArrayList<FileSizeEntry>) docsFiles) docsSizeKb += entry.getSizeKb();
		
		double totalSizeKb = videoSizeKb + musicSizeKb + picturesSizeKb + docsSizeKb;
		
		videoSize = formatSize(videoSizeKb);
		musicSize = formatSize(musicSizeKb);
		picturesSize = formatSize(picturesSizeKb);
		docsSize = formatSize(docsSizeKb);
		
		percentages = new double[4];
		// Stored by display index, so music goes to 2 and pictures to 1 even though they are
		// summed in the other order.
		percentages[0] = videoSizeKb / totalSizeKb * 100;
		percentages[2] = musicSizeKb / totalSizeKb * 100;
		percentages[1] = picturesSizeKb / totalSizeKb * 100;
		percentages[3] = docsSizeKb / totalSizeKb * 100;
		
		for (FileSizeEntry entry : (ArrayList<FileSizeEntry>) videoFiles) entry.setWeight(entry.getSizeKb() / videoSizeKb * 100);
		for (FileSizeEntry entry : (ArrayList<FileSizeEntry>) musicFiles) entry.setWeight(entry.getSizeKb() / musicSizeKb * 100);
		for (FileSizeEntry entry : (ArrayList<FileSizeEntry>) picturesFiles) entry.setWeight(entry.getSizeKb() / picturesSizeKb * 100);
		for (FileSizeEntry entry : (ArrayList<FileSizeEntry>) docsFiles) entry.setWeight(entry.getSizeKb() / docsSizeKb * 100);
	}
	
	/**
	 * Switches unit only when strictly above a boundary: exactly 1024 KB stays "1024 KB", 1536 KB
	 * gives "1.5 MB" and 2097152 KB gives "2 GB".
	 */
	private String formatSize(double sizeKb)
	{
		if (sizeKb > 1048576.0)
		{
			return percentFormat.format(sizeKb / 1048576.0) + " GB";
		}
		else if (sizeKb > 1024.0)
		{
			return percentFormat.format(sizeKb / 1024.0) + " MB";
		}
		else
		{
			return percentFormat.format(sizeKb) + " KB";
		}
	}
	
	/**
	 * Maps extension list 0 (video) to 0, list 2 (image) to 1 and list 1 (audio) to 2; anything
	 * unmatched goes to 3, documents.
	 */
	private int categoryIndexOf(File file)
	{
		ArrayList categories = buildCategoryLists();
		String extension = FileSystemUtil.getExtension(file.getAbsolutePath());
		
		if (((ArrayList) categories.get(0)).contains(extension)) return 0;
		if (((ArrayList) categories.get(2)).contains(extension)) return 1;
		if (((ArrayList) categories.get(1)).contains(extension)) return 2;
		
		return 3;
	}
	
	/**
	 * Builds fresh mutable copies of the extension arrays on each call, one list per array, in
	 * array order.
	 */
	private ArrayList buildCategoryLists()
	{
		ArrayList categoryLists = new ArrayList();
		
		for (int i = 0; i < categoryExtensions.length; i++)
		{
			ArrayList list = new ArrayList();
			for (int j = 0; j < categoryExtensions[i].length; j++)
			{
				list.add(categoryExtensions[i][j]);
			}
			categoryLists.add(list);
		}
		
		return categoryLists;
	}
	
	/**
	 * Returns the fragment's own list, so callers' changes affect its data; an index outside 0 to
	 * 3 gives null.
	 */
	public ArrayList getCategoryFiles(int categoryIndex)
	{
		switch(categoryIndex)
		{
			case 0:
				return videoFiles;
			case 1:
				return picturesFiles;
			case 2:
				return musicFiles;
			case 3:
				return docsFiles;
		}
		return null;
	}
	
	/**
	 * Same numbering as getCategoryFiles; null outside 0 to 3.
	 */
	public String getCategoryName(int categoryIndex)
	{
		switch(categoryIndex)
		{
			case 0:
				return categoryNames[0];
			case 1:
				return categoryNames[1];
			case 2:
				return categoryNames[2];
			case 3:
				return categoryNames[3];
		}
		return null;
	}
}
