/*
 * Orders FileSizeEntry objects largest size first, for descending sorts. As a raw Comparator, it
 * casts both arguments, so any other element type throws ClassCastException.
 */
package nr.images;

import java.util.Comparator;

import app.storage.util.FileSizeEntry;

class DescendingComparator implements Comparator{

    @Override
    public int compare(Object o1,Object o2){

        return compareValues((FileSizeEntry)o1,(FileSizeEntry)o2);
    }

    public int compareValues(FileSizeEntry f1, FileSizeEntry f2){

        int result=0;
        double a = f1.getSizeKb();
        double b = f2.getSizeKb();

        if(a==b){

            result=0;

        }
        else if(a<b){

            // A smaller first size sorts after the second one: sizes 2.0 and 5.0 give 1.
            result=1;

        }
        else {

            result=-1;
        }

        return result;
    }
}
