/*
 * Sorts a FileSizeEntry array in place, largest size first, through DescendingComparator.
 */
package nr.images;

import java.util.Arrays;

import app.storage.util.FileSizeEntry;

public class SortUtils {

    public static void sortDescending(FileSizeEntry[] entries){

            Arrays.sort(entries,new DescendingComparator());
    }
}
