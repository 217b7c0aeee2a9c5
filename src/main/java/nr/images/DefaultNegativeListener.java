/*
 * No-op click handler that DialogHelper uses for the negative button when the caller passes none.
 */
package nr.images;

import android.content.DialogInterface;

class DefaultNegativeListener implements DialogInterface.OnClickListener {
    
    DefaultNegativeListener(){
        
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
