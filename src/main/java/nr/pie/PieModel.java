/*
 * Draws the 3D pieces of the pie chart with OpenGL ES 2.0. loadResources must run first on the GL
 * thread. It parses an OBJ mesh into static vertex and normal arrays, compiles and links the
 * shader program, and wraps the arrays in static native buffers that every instance shares. Each
 * instance then holds only a model matrix for its rotation, a color buffer and the shader handles,
 * which it looks up from the static program. draw binds these values and renders the shared mesh.
 */
package nr.pie;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import nr.views.SceneRenderer;
import nrapps.android.storagetree.R;

public class PieModel {


	/**
	 * Flattened x,y,z for each face vertex, in face order. It stays null until the first loadModel
	 * call.
	 */
	static float[] vertices;
	/**
	 * Number of face lines read. draw renders faceCount*3 vertices, so every face must be a
	 * triangle.
	 */
	static int faceCount;
	static float[] normals;
	/**
	 * The -100 values only mark the fields before loadResources assigns them.
	 */
	static int vertexShader=-100,fragmentShader=-100,program;	
	static FloatBuffer vertexBuffer,normalBuffer;	
	static String vertexShaderSource, fragmentShaderSource;
	/**
	 * Per-instance matrices and colors. Only the mesh, buffers and program are shared.
	 */
	float[] mvpMatrix = new float[16];
	float[] modelMatrix = new float[16];
	float[] mvMatrix = new float[16];	
	float[] colors;
	FloatBuffer colorBuffer;
	int rotation;

	
	
	   /**
	    * Parses the mesh only once, because a non-null vertices array skips it. Each face element
	    * must have the form v/t/n with two slashes, such as 1//2. A bare "1" makes vertexParts[1]
	    * throw ArrayIndexOutOfBoundsException.
	    */
	   static void loadModel(Context context,int modelId) throws IOException{
	       
	        if(vertices==null){
	            InputStream is = context.getResources().openRawResource(modelId);           
	            InputStreamReader inputStreamReader = new InputStreamReader(is);
	            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	            String line;
	            String[] lineParts;
	            faceCount=0;


	            ArrayList<Float> vertex = new ArrayList<Float>();
	            ArrayList<Float> normal = new ArrayList<Float>();
	            ArrayList<Float> texture = new ArrayList<Float>();
	            ArrayList<Integer> faceVertexIndices = new ArrayList<Integer>();
	            ArrayList<Integer> faceNormalIndices = new ArrayList<Integer>();
	            ArrayList<Integer> faceTextureIndices = new ArrayList<Integer>();

	            while ((line = bufferedReader.readLine()) != null) {

	                // Splits on single spaces, so doubled spaces create empty tokens that make
	                // parseFloat throw.
	                lineParts = line.split(" ");

	                if(lineParts[0].equals("v")){
	                    for(int i=1; i<lineParts.length; i++) 
	                    	vertex.add(Float.parseFloat(lineParts[i]));

	                }else if(lineParts[0].equals("vn")){
	                    for(int i=1; i<lineParts.length; i++) 
	                    	normal.add(Float.parseFloat(lineParts[i]));

	                }else if(lineParts[0].equals("vt")){
	                    for(int i=1; i<lineParts.length; i++) 
	                    	texture.add(Float.parseFloat(lineParts[i]));

	                }else if(lineParts[0].equals("f")){
	                    faceCount++;
	                    for(int i=1; i<lineParts.length; i++) {
	                        String[] vertexParts = lineParts[i].split("/");
	                        if(!vertexParts[0].equals("")) faceVertexIndices.add(Integer.parseInt(vertexParts[0]));
	                        if(!vertexParts[1].equals("")) faceTextureIndices.add(Integer.parseInt(vertexParts[1]));
	                        if(!vertexParts[2].equals("")) faceNormalIndices.add(Integer.parseInt(vertexParts[2]));
	                    }
	                }

	            }
	            bufferedReader.close();
	            // Expands the indexed mesh so each face corner gets its own copy of the position.
	            vertices = new float[faceVertexIndices.size()*3];
	            int i, j=-1;
	            for(i=0; i<faceVertexIndices.size(); i++){
	                // OBJ indices start at 1, so index 3 starts at float offset (3-1)*3 = 6.
	                int vertexIndex = (faceVertexIndices.get(i)-1)*3;         

	                vertices[++j] = vertex.get(vertexIndex);
	                vertices[++j] = vertex.get(vertexIndex+1);
	                vertices[++j] = vertex.get(vertexIndex+2);

	            }

	            // Normals are expanded the same way, so normals[k] lines up with vertices[k] when
	            // each corner has a normal.
	            normals = new float[faceNormalIndices.size()*3];
	            for(i=0,j=-1; i<faceNormalIndices.size(); i++){
	                int normalIndex = (faceNormalIndices.get(i)-1)*3;

	                normals[++j] = normal.get(normalIndex);
	                normals[++j] = normal.get(normalIndex+1);
	                normals[++j] = normal.get(normalIndex+2);

	            }
	            
	        }
	    }
	   
	   static private void logDebug(String message){
	   }
		
		/**
		 * Returns the resource text with '\n' after each line, or null if reading fails.
		 */
		public static String readRawText(Context context, int resourceId) {
		    InputStream inputStream = context.getResources().openRawResource(
		            resourceId);
		    InputStreamReader inputStreamReader = new InputStreamReader(
		            inputStream);
		    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

		    String nextLine;
		    StringBuilder body = new StringBuilder();

		    try {
		        while ((nextLine = bufferedReader.readLine()) != null) {
		            body.append(nextLine);
		            body.append('\n');
		        }
		    } catch (IOException e) {
		        return null;
		    } finally {
		        try {
		            bufferedReader.close();
		        } catch (IOException e) {
		        }
		    }

		    return body.toString();
		}
		
		 /**
		  * Must run after loadResources on the GL thread, because the handle lookups read the
		  * static program.
		  */
		 public PieModel(Context context,int rotationAngle){
			 this.rotation = rotationAngle;

		
		     Matrix.setIdentityM( modelMatrix, 0);
		     
		     if(rotation<0)			      
		     logDebug(rotation+"");
		     
		     // rotateM, translateM and scaleM each multiply on the right, so vertices are scaled,
		     // then lifted 1.2 on y, then turned rotationAngle degrees about y.
		     Matrix.rotateM( modelMatrix, 0 , rotation, 0f, 1f, 0f);
		     Matrix.translateM(modelMatrix, 0, 0, 1.2f, 0);
		     Matrix.scaleM( modelMatrix, 0, 1.0f, 1.5f, 1.2f);
		     
		     // These lookups return -1 for a name the linked program does not have.
		     uMVPMatrixHandle = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
		     uMVMatrixHandle = GLES20.glGetUniformLocation(program, "u_MVMatrix");		     
		     uLightPosHandle = GLES20.glGetUniformLocation(program, "u_LightPos");
		     
		     aPositionHandle = GLES20.glGetAttribLocation(program, "a_Position");
		     aColorHandle = GLES20.glGetAttribLocation(program, "a_Color");
		     aNormalHandle = GLES20.glGetAttribLocation(program, "a_Normal");
		     
		    
		 }
		 
		/**
		 * Loading errors are only printed. Shaders are recompiled and the program relinked on
		 * every call, while the mesh and its buffers are built only once.
		 */
		public static void loadResources(Context ctx){
 
			try{
				loadModel(ctx,R.raw.piearc);
				
			}catch(Exception e){
				e.printStackTrace();
			}

	        vertexShader = SceneRenderer.compileShader(GLES20.GL_VERTEX_SHADER, ShaderSources.getVertexShaderSource(ctx));
	        
	        fragmentShader = SceneRenderer.compileShader(GLES20.GL_FRAGMENT_SHADER, ShaderSources.getFragmentShaderSource(ctx));
	        
	        program = SceneRenderer.linkProgram(vertexShader, fragmentShader);

	        if (vertexBuffer == null)
	            vertexBuffer = toFloatBuffer(vertices);
	        
	        if (normalBuffer == null)
	            normalBuffer = toFloatBuffer(normals);
	        
		}
		
		/**
		 * Assigns the same RGBA to every vertex, so 36 vertices give 144 floats. The array is
		 * reused, but a new native buffer is built on each call.
		 */
		public void setColor(float red,float green,float blue,float alpha){			
			int size = vertices.length/3;
			if (colors==null)
				colors = new float[size * 4];
			for(int i=0;i<colors.length;i=i+4){
				colors[i]=red;
				colors[i+1]=green;
				colors[i+2]=blue;
				colors[i+3]=alpha;
			}
			
			colorBuffer = toFloatBuffer(colors);
		}
		
		/**
		 * Makes a direct buffer in native byte order, 4 bytes per float, as glVertexAttribPointer
		 * needs for client-side arrays. Resetting the position to 0 makes GL read from the start.
		 */
		public static FloatBuffer toFloatBuffer(float[] data){
			
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length * 4); 
            byteBuffer.order(ByteOrder.nativeOrder()); 
            FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();

            floatBuffer.put(data); 
            floatBuffer.position(0); 
            
            return floatBuffer;
			
		}
		

	     private int uMVPMatrixHandle,uMVMatrixHandle,uLightPosHandle;
	     private int aPositionHandle;
	     private  int aColorHandle,aNormalHandle;	     
	     
	
	   public void draw(float[] projectionMatrix,float[] viewMatrix,float[] lightPosInEyeSpace){
		  
	    	GLES20.glUseProgram(program);           	 
	         
		    // mvpMatrix is projection times model, with no view, while mvMatrix below is view
		    // times model.
		    Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);	         
		    Matrix.multiplyMM(mvMatrix, 0, viewMatrix, 0, modelMatrix, 0);
		    
		    
		    GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, mvpMatrix, 0);
		    GLES20.glUniformMatrix4fv(uMVMatrixHandle, 1, false, mvMatrix, 0);
		    //light position
		    GLES20.glUniform3f(uLightPosHandle, lightPosInEyeSpace[0],lightPosInEyeSpace[1],lightPosInEyeSpace[2]);	        
		    
		    // The shared position and normal buffers are bound beside this instance's color
		    // buffer.
		    bindAttribute( aPositionHandle,3, vertexBuffer);
		    bindAttribute(aColorHandle,4, colorBuffer);
		    bindAttribute( aNormalHandle,3, normalBuffer);	        
		 

		        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, faceCount * 3);        
		        
	    	 
	     }		 
		
		  /**
		   * Rewinds the buffer, because glVertexAttribPointer reads from its current position.
		   */
		  public static void bindAttribute(int slot,int componentsPerElement,FloatBuffer buffer){
		        
		        buffer.position(0);
		        GLES20.glEnableVertexAttribArray(slot);
		        GLES20.glVertexAttribPointer(slot, componentsPerElement, GLES20.GL_FLOAT,false, 0, buffer);   
		        
		   }	
}
