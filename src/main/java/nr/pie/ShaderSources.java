/*
 * Reads each shader's source text from raw resources on first request and caches it in PieModel's
 * static fields. A null from readRawText is not cached, so the next call reads the resource again.
 */
package nr.pie;

import android.content.Context;

import nrapps.android.storagetree.R;

class ShaderSources{
	
   public static String getVertexShaderSource(Context ctx){
	   
	   if(PieModel.vertexShaderSource==null){
    	
		   PieModel.vertexShaderSource = PieModel.readRawText(ctx, R.raw.per_fragment_vertex_shader);    		   
	   }
    	
    	return PieModel.vertexShaderSource;
    }
    
    public static String getFragmentShaderSource(Context ctx){
    	if(PieModel.fragmentShaderSource==null){
    	
    		PieModel.fragmentShaderSource = PieModel.readRawText(ctx, R.raw.per_fragment_fragment_shader);
    		
    	}
    	
         return PieModel.fragmentShaderSource;
    }
}
