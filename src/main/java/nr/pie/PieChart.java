package nr.pie;

import android.content.Context;

public class PieChart {
	
	PieSlice[] slices;
	Context context;
	Boolean animating = false;

	private final static float[] defaultLight = new float[]{0f,0f,0.1f};
	private final static int[][] palette = new int[][]{
		new int[]{0,150,136,1},//teal
		new int[]{153,0,153,1},//purple
		new int[]{255,102,51,1},//orange
		new int[]{61,90,254,1},//indigo
		new int[]{255,0,0,1},//red
		new int[]{0,204,153,1}//greenish blue
	};
	
	int paletteIndex=-1;
	
	public static int[] getPaletteColors(){
		int[] colors = new int[palette.length];
		for(int i=0;i<palette.length;i++){
			// Packs RGB into an ARGB int with fixed alpha 0xdd; the fourth palette value is not
			// used.
			colors[i] = 0xdd000000 | palette[i][0] << 16 | palette[i][1] << 8 | palette[i][2];
		}
		
		return colors;
		
	}
	
	double[] percentages;
	
	public PieChart(Context ctx,double[] percentages){
		this.percentages = percentages;
		context = ctx;
		layoutSlices();
	}
	
	public static void initModel(Context ctx){
		PieModel.loadResources(ctx);
	}

	private void layoutSlices(){
		slices = new PieSlice[percentages.length];
		double total = 0;
		for(int i=0;i<percentages.length;i++){
			total +=percentages[i];
		}
		
		log("Total percentage ===> " + total);
		
		int degreesUsed=0;
		for(int i=0;i<slices.length;i++){
			
			// Each share is taken against 100, not the computed total, and rounded up to whole
			// degrees: 33.3 gives ceil(119.88) = 120. Rounding up can push the sum past 360, so
			// the start and end are both clamped to 360 and a late slice is left empty.
			int sliceDegrees=(int)Math.ceil((percentages[i]/100)*360);
			slices[i] = new PieSlice(context,Math.min(degreesUsed,360),Math.min(degreesUsed+sliceDegrees,360),nextColor());
			
			degreesUsed+=sliceDegrees;
			
		}
		
	}
	
    private static void log(String msg){
    }
    
	public void draw(float[] projectionMatrix,float[] viewMatrix,float[] lightPosInEyeSpace){
		

			  for(int i=0;i<slices.length;i++){
				  
				  slices[i].draw(projectionMatrix,viewMatrix,lightPosInEyeSpace);  
			  }		
	
		
	}
	
	public float[] nextColor(){
		
		paletteIndex = (paletteIndex+1)%palette.length;
		
		// Colors cycle through the six palette entries. Alpha is always 0.5 here; the palette's
		// fourth value is ignored.
		return new float[]{palette[paletteIndex][0]/256f,palette[paletteIndex][1]/256f,palette[paletteIndex][2]/256f,0.5f};
		
	}

}
