/*
 * Callback that receives the pie fragment and the index of the clicked category card.
 */
package nr.browser;

public interface PieCategoryListener 
{
	public void onCategorySelected(PieChartFragment fragment, int categoryIndex);
}
