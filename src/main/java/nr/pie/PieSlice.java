/*
 * One wedge of the pie, built from a PieModel per whole degree between the start and end angles.
 * Each piece is rotated one degree further than the one before, and all pieces share a single
 * color.
 */
package nr.pie;

import android.content.Context;

public class PieSlice {
	
	PieModel[] segments;
    float[] color;
    int startAngle,endAngle;
    Context context;
    public PieSlice(Context ctx,int theta1,int theta2,float[] color){
    	this.color = color;
    	this.startAngle = theta1;
    	this.endAngle = theta2;
    	this.context = ctx;
    	buildSegments(theta1,theta2,color);
    }
    
    private void buildSegments(int theta1,int theta2,float[] colors){
    	int rotation=theta1;
    	// Equal angles pass this check and give zero segments, so nothing is drawn.
    	if(theta2<theta1)
    		throw new RuntimeException("PieSlice : Theta 2 is less than or equal to theta 1 !!! "+theta2+"  "+theta1);
    	
    	// Example: angles 30 to 45 give 15 segments, at rotations 30 through 44.
    	segments = new PieModel[theta2-theta1];
    	
    	for(int i=0;i<segments.length;i++){
    		
    		segments[i] = new PieModel(context, rotation);
    		
    		// The color array must hold at least four values: red, green, blue and alpha.
    		segments[i].setColor(colors[0], colors[1], colors[2], colors[3]);    				
   		   	 
   		 // next segment is rotated one degree further
   		 rotation++;
    	}
    }
    
    public void draw(float[] projectionMatrix,float[] viewMatrix,float[] lightPosInEyeSpace){
    
    	for(int i=0;i<segments.length;i++){
    			  
          			segments[i].draw(projectionMatrix,viewMatrix,lightPosInEyeSpace);  				
    		
    	}
    		
    }

}
