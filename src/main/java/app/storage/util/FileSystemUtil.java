/*
 * Gives a file browser static helpers to delete files and directory trees, pull a lowercase
 * extension out of a path, pick an icon and a MIME type for that extension, and open a file in
 * another app through an ACTION_VIEW intent. getExtension feeds the rest: openFile passes its
 * result to isVideoFile and getMimeType, and getFileIcon checks for the "folder" value it gives
 * directories. deletePath sends a path to deleteDirectory or deleteFile, and deleteDirectory calls
 * itself and deleteFile for each child. The public extension arrays are the only shared data;
 * getFileIcon, isVideoFile and isImageFile read them, and getMimeType never returns an empty
 * string.
 */
package app.storage.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

import nrapps.android.storagetree.R;

/**
 * No method reads instance state, so every helper is called through the class name, and results
 * depend only on the arguments, the filesystem at call time and the extension arrays.
 */
public class FileSystemUtil {

    static String systemPaths[] = {"/sys","/proc","/cache","/dev","/config","/etc","/efs","/acct","/d","/factory","/vendor","/system"};

    public static boolean openFile(Context context,File fileObj){
        boolean result = false;
        // getExtension answers "folder" for a directory, so a directory reaches the type choice as
        // "folder", isVideoFile rejects it, and getMimeType's last else turns it into
        // "application/folder".
        String extension = FileSystemUtil.getExtension(fileObj.getAbsolutePath());

        // Uri.fromFile builds a file-scheme Uri straight from the absolute path, so the receiving
        // app is handed the path itself.
        Uri uri = Uri.fromFile(fileObj);
        Intent i = new Intent(Intent.ACTION_VIEW);
        if(FileSystemUtil.isVideoFile(extension))
            i.setDataAndType(uri,"video/*");
        else
            i.setDataAndType(uri,getMimeType(extension));
        // setFlags replaces any flags already on the intent. With CLEAR_TOP, if the target
        // activity is already running in the current task, the activities above it are closed and
        // it is brought forward.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // resolveActivity returns null when no installed activity accepts this data and type pair;
        // calling startActivity without this check would then throw ActivityNotFoundException.
        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(i);
            result = true;
        }
        else{
            // The message is a fixed literal, not a string resource, so it is shown untranslated;
            // the method still returns false after it.
            Toast.makeText(context,"Cannot open file !!!",Toast.LENGTH_SHORT).show();
        }

        // true means only that startActivity was called; it says nothing about whether the other
        // app could read or show the file.
        return result;
    }

    /**
     * Every entry must stay lowercase: getFileIcon and isVideoFile lowercase their input with
     * Locale.US before comparing, so "Clip.MP4" matches "mp4" only because the array holds
     * lowercase text.
     */
    public static final String[] videoExtensions = {"mp4","flv","mkv","avi","webm"};
    /**
     * getFileIcon checks this list second, so an extension placed both here and in videoExtensions
     * would get the video icon. getMimeType has no branch for "ogg", so it gives
     * "application/ogg".
     */
    public static final String[] audioExtensions = {"mp3","ogg","wav"};
    /**
     * isImageFile uses this list as a second test after the MIME check, and getFileIcon checks it
     * last of the four lists, so it decides the icon only for extensions in none of the others.
     */
    public static final String[] imageExtensions = {"png","jpg","jpeg","bmp","gif"};
    /**
     * "doc" and "txt" get the text icon; other plain-text extensions such as "log" or "c" get the
     * unknown icon even though getMimeType types them as text.
     */
    public static final String[] textExtensions = {"doc","txt"};

    /**
     * Removes a directory tree depth-first: each child directory is emptied and removed by a
     * recursive call, each other child goes through deleteFile, and only then is the directory
     * itself deleted. Child results are ignored, so the return value reflects only the last
     * delete.
     */
    public static boolean deleteDirectory(String path){
        boolean result = true;

        // Every delete helper logs under the same tag, so one logcat filter shows a whole
        // recursive deletion in order.
        Log.d("FileSystemFunctionsUtil","Deleting directory");
        File fileToDelete = new File(path);
        // Both tests must pass; a missing path, or a path naming a regular file, skips the whole
        // block and returns true without deleting anything, which is why deletePath sends regular
        // files to deleteFile instead.
        if(fileToDelete.exists() && fileToDelete.isDirectory()){
            //Delete its children
            File[] files = fileToDelete.listFiles();
            if(files != null){
                // Children are handled in whatever order listFiles returns them; since every child
                // is handled before the parent's delete, the order does not change the outcome.
                for(int i=0;i<files.length;i++){
                    if(files[i].isDirectory()){
                        // The recursion adds one stack frame per nesting level, and its boolean
                        // result is discarded; a child directory that survives is detected only
                        // through the parent's delete failing.
                        deleteDirectory(files[i].getAbsolutePath());
                    }
                    else{
                        // deleteFile returns true for a child that vanished between listing and
                        // deletion, so files removed concurrently do not disturb the loop.
                        deleteFile(files[i].getAbsolutePath());
                    }
                }
            }
            //Delete itself as all of its children are deleted
            boolean success = new File(path).delete();
            // File.delete refuses a non-empty directory, so one child left behind anywhere in the
            // tree makes this top-level call return false. Example: in "/a" holding an undeletable
            // "/a/b/x", "/a/b" stays, so "/a" stays and the result is false.
            if(success){
                result = true;
            }else{
                result = false;
            }
        }
        else{
            // Nothing to delete here; reporting true lets callers treat an already removed
            // directory as a success.
            result = true;
        }

        return result;
    }

    /**
     * Deletes one non-directory entry and reports success. A directory is refused with false, a
     * path that no longer exists counts as deleted and returns true, and otherwise the result is
     * File.delete's. Calling it twice on one file gives true both times: first deleted, then
     * already gone.
     */
    public static boolean deleteFile(String path){
        Log.d("FileSystemFunctionsUtil","Deleting file");
        boolean result = false;
        File fileObj = new File(path);
        // Tested before existence, so an existing directory is always refused here, even an empty
        // one; callers wanting directories removed go through deleteDirectory or deletePath.
        if(fileObj.isDirectory()){
            Log.d("FileSystemFunctionsUtil","File is a directory");
            result = false;
        }
        else{
            // Treating a missing file as success keeps repeated or concurrent deletions from being
            // reported as failures.
            if(!fileObj.exists()){
                Log.d("FileSystemFunctionsUtil","File already deleted");
                result = true;
            }
            else{
                // File.delete reports failure, such as lacking permission, through a false return
                // rather than an exception, and that boolean is passed straight back.
                boolean isDeleted = fileObj.delete();
                result = isDeleted;
                Log.d("FileSystemFunctionsUtil","Deletion succcess ============> " + result);
            }
        }
        return result;
    }

    /**
     * Entry point for a path of either kind: existing directories are removed as a tree, and
     * anything else, including a missing path, goes to deleteFile, so a path that does not exist
     * returns true.
     */
    public static boolean deletePath(String path){
        boolean result = false;
        // The kind is read from the filesystem at call time; a path that changes kind between this
        // test and the delete is handled by the branch already chosen.
        if(new File(path).isDirectory()){
            result = deleteDirectory(path);
        }
        else{
            // A regular file, a missing path or anything else that is not a directory lands here.
            result = deleteFile(path);
        }
        return result;
    }

    /**
     * Returns "folder" for an existing directory, otherwise the lowercased text after the last dot
     * of the name. A path that does not exist is treated as a file, so "/gone/dir.d" gives "d".
     * The result is never null, and getFileIcon, isVideoFile and getMimeType all take it as input.
     */
    public static String getExtension(String path){
        String fileType = "";
        File tempFile = new File(path);
        // The directory test runs first, so a directory named "photos.png" gives "folder", not
        // "png".
        if(tempFile.isDirectory()){
            fileType = "folder";
        }
        else{
            // Only the name is searched. "/sdcard/Clip.MP4" gives "mp4", ".nomedia" gives
            // "nomedia", and "notes." gives an empty string. A name with no dot at all also gives
            // an empty string.
            String fileName = tempFile.getName().toLowerCase(Locale.US);
            if(fileName.lastIndexOf(".") != -1)
                fileType =  fileName.substring(fileName.lastIndexOf(".") + 1);
            else
                fileType = "";
        }
        return fileType;
    }

    /**
     * Maps an extension to a drawable resource id by checking the video, audio, text and image
     * lists in that order, then the single values "pdf", "html" and "apk", then the "folder"
     * marker from getExtension, with the unknown-file icon as fallback. A null argument throws
     * NullPointerException at the toLowerCase call.
     */
    public static int getFileIcon(String fileExtension){
        // This starting value only matters if the final if-else is removed; every path that
        // reaches the end assigns result again.
        int result = R.drawable.unknown_file;

        // Lowercasing here lets callers pass an extension that did not come from getExtension, so
        // "PNG" still gets the image icon.
        final String extension = fileExtension.toLowerCase(Locale.US);
        // Each loop returns on its first match; since the four lists share no entry, the order of
        // the loops only matters if an extension is added to two of them.
        for(int i=0;i<videoExtensions.length;i++){
            if(extension.equals(videoExtensions[i])){
                return R.drawable.video_file;
            }
        }

        // Reached only when no video extension matched; "mp3", "ogg" and "wav" get the audio icon.
        for(int i=0;i<audioExtensions.length;i++){
            if(extension.equals(audioExtensions[i])){
                return R.drawable.audio_file;
            }
        }

        // "doc" and "txt" get the text icon here; extensions that getMimeType calls text, such as
        // "log", are not in this list.
        for(int i=0;i<textExtensions.length;i++){
            if(extension.equals(textExtensions[i])){
                return R.drawable.text_file;
            }
        }

        // Image extensions are checked last among the lists; "tif" or "ico" fall through to the
        // unknown icon even though isImageFile accepts them through their MIME types.
        for(int i=0;i<imageExtensions.length;i++){
            if(extension.equals(imageExtensions[i])){
                return R.drawable.image_file;
            }
        }

        // These three checks are exact; "htm" matches none of them and gets the unknown icon,
        // although getMimeType gives it "text/html" like "html".
        if(extension.equals("pdf")){
            return R.drawable.pdf_file;
        }

        // Only the literal "html" gets this icon; "shtml" and "htmls" fall through to the unknown
        // icon.
        if(extension.equals("html")){
            return R.drawable.html_file;
        }

        // "apk" has no MIME branch, so openFile sends such files as "application/apk"; this check
        // gives them their own icon.
        if(extension.equals("apk")){
            return R.drawable.apk_file;
        }

        // "folder" is the value getExtension uses for directories, so a regular file named
        // "notes.folder" also gets the folder icon.
        if(extension.equals("folder")){
            result = R.drawable.folder;
        }
        else{
            // An empty extension, from a name such as "README" or "notes.", ends here with the
            // unknown icon.
            result = R.drawable.unknown_file;
        }
        return result;
    }

    /**
     * True when the lowercased extension is in videoExtensions or when getMimeType's answer
     * contains "video" anywhere. Worked: "MKV" becomes "mkv" and is in the list; "mov" gives
     * "video/quicktime"; "mp3" gives "audio/mpeg3" and is rejected. The substring test also sees
     * the fallback, so an unknown "myvideo" gives "application/myvideo" and counts as video.
     */
    public static boolean isVideoFile(String fileExtension){
        boolean result = false;
        // getMimeType compares case-sensitively against lowercase literals, so lowercasing first
        // lets "MOV" match "mov".
        final String extension = fileExtension.toLowerCase(Locale.US);
        for(int i=0;i<videoExtensions.length;i++){
            // break stops the scan at the first list hit; result can only go from false to true,
            // never back.
            if(videoExtensions[i].equals(extension)){
                result = true;
                break;
            }
        }
        // The MIME lookup runs even after a list hit, so it can only add matches; "afl", "asf",
        // "dv" and "mpg" are accepted only through this test.
        String mimeType = FileSystemUtil.getMimeType(extension);
        // contains matches anywhere in the string, not only the "video/" prefix;
        // "application/x-troff-msvideo" for "avi" would also pass.
        if(mimeType.contains("video")){
            result = true;
        }
        return result;
    }

    /**
     * True when getMimeType's answer for the lowercased extension contains "image", or when the
     * extension is in imageExtensions. Worked: "TIF" becomes "tif", maps to "image/tiff" and is
     * accepted; "psd" maps to "application/octet-stream" and is rejected. An unknown extension
     * "image" gives "application/image" and passes the substring test.
     */
    public static boolean isImageFile(String fileExtension){
        boolean result = false;
        // Lowercased before both tests, because getMimeType and the array entries are lowercase
        // and compared exactly.
        final String extension = fileExtension.toLowerCase(Locale.US);
        // Unlike isVideoFile, the MIME test comes first and the list is consulted only when it
        // fails; either order gives the same boolean.
        String mimeType = FileSystemUtil.getMimeType(extension);
        // The substring test accepts any type containing "image", so "svf", which maps to
        // "image/vnd.dwg", counts as an image.
        if(mimeType.contains("image")){
            result = true;
        }
        else{
            // The list check does not rely on the MIME table, so an entry in imageExtensions is
            // accepted even if its branch in getMimeType changes.
            for(int i=0;i<imageExtensions.length;i++){
                if(extension.equals(imageExtensions[i])){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Maps an extension to a MIME string by testing it against literal extensions in an else-if
     * chain, top to bottom, and keeping the value of the first test that matches. Comparison is
     * exact and case-sensitive, so callers pass lowercase text. An extension with no branch
     * reaches the final else and becomes "application/" plus the extension, so "" gives
     * "application/". A null argument throws NullPointerException at the first equals call.
     */
    public static String getMimeType(String extension){
        // Every branch, including the final else, assigns type, so this empty starting value is
        // never what gets returned.
        String type="";
        // "3dm", "3dmf", "qd3" and "qd3d" all give "x-world/x-3dmf"; none of those contains
        // "video" or "image", so isVideoFile and isImageFile both answer false.
        if(extension.equals("3dm")){
            type="x-world/x-3dmf";
        }
        else if(extension.equals("3dmf")){
            type="x-world/x-3dmf";
        }
        else if(extension.equals("a")){
            type="application/octet-stream";
        }
        else if(extension.equals("aab")){
            type="application/x-authorware-bin";
        }
        else if(extension.equals("aam")){
            type="application/x-authorware-map";
        }
        else if(extension.equals("aas")){
            type="application/x-authorware-seg";
        }
        else if(extension.equals("abc")){
            type="text/vnd.abc";
        }
        else if(extension.equals("acgi")){
            type="text/html";
        }
        else if(extension.equals("afl")){
            type="video/animaflex";
        }
        else if(extension.equals("ai")){
            type="application/postscript";
        }
        else if(extension.equals("aif")){
            // The chain stops at the first true test, so "aif" yields "audio/aiff"; the same holds
            // for "aifc" and "aiff" a few branches below.
            type="audio/aiff";
        }
        else if(extension.equals("aif")){
            type="audio/x-aiff";
        }
        else if(extension.equals("aifc")){
            type="audio/aiff";
        }
        else if(extension.equals("aifc")){
            type="audio/x-aiff";
        }
        else if(extension.equals("aiff")){
            type="audio/aiff";
        }
        else if(extension.equals("aiff")){
            type="audio/x-aiff";
        }
        else if(extension.equals("aim")){
            type="application/x-aim";
        }
        else if(extension.equals("aip")){
            type="text/x-audiosoft-intra";
        }
        else if(extension.equals("ani")){
            type="application/x-navi-animation";
        }
        else if(extension.equals("aos")){
            type="application/x-nokia-9000-communicator-add-on-software";
        }
        else if(extension.equals("aps")){
            type="application/mime";
        }
        else if(extension.equals("arc")){
            type="application/octet-stream";
        }
        else if(extension.equals("arj")){
            type="application/arj";
        }
        else if(extension.equals("arj")){
            type="application/octet-stream";
        }
        else if(extension.equals("art")){
            // "image/x-jg" contains "image", so isImageFile accepts ".art" files, while
            // getFileIcon gives them the unknown icon because "art" is in no list.
            type="image/x-jg";
        }
        else if(extension.equals("asf")){
            type="video/x-ms-asf";
        }
        else if(extension.equals("asm")){
            type="text/x-asm";
        }
        else if(extension.equals("asp")){
            type="text/asp";
        }
        else if(extension.equals("asx")){
            type="application/x-mplayer2";
        }
        else if(extension.equals("asx")){
            type="video/x-ms-asf";
        }
        else if(extension.equals("asx")){
            type="video/x-ms-asf-plugin";
        }
        else if(extension.equals("au")){
            // "au" yields "audio/basic", as does "snd" further down; neither is in
            // audioExtensions, so both get the unknown icon.
            type="audio/basic";
        }
        else if(extension.equals("au")){
            type="audio/x-au";
        }
        else if(extension.equals("avi")){
            type="application/x-troff-msvideo";
        }
        else if(extension.equals("avi")){
            type="video/avi";
        }
        else if(extension.equals("avi")){
            type="video/msvideo";
        }
        else if(extension.equals("avi")){
            type="video/x-msvideo";
        }
        else if(extension.equals("avs")){
            type="video/avs-video";
        }
        else if(extension.equals("bcpio")){
            type="application/x-bcpio";
        }
        else if(extension.equals("bin")){
            // A ".bin" file yields "application/mac-binary", the first of the values listed for
            // it.
            type="application/mac-binary";
        }
        else if(extension.equals("bin")){
            type="application/macbinary";
        }
        else if(extension.equals("bin")){
            type="application/octet-stream";
        }
        else if(extension.equals("bin")){
            type="application/x-binary";
        }
        else if(extension.equals("bin")){
            type="application/x-macbinary";
        }
        else if(extension.equals("bm")){
            // "bm" and "bmp" both yield "image/bmp"; only "bmp" is in imageExtensions, but
            // isImageFile accepts both through this type.
            type="image/bmp";
        }
        else if(extension.equals("bmp")){
            type="image/bmp";
        }
        else if(extension.equals("bmp")){
            type="image/x-windows-bmp";
        }
        else if(extension.equals("boo")){
            type="application/book";
        }
        else if(extension.equals("book")){
            type="application/book";
        }
        else if(extension.equals("boz")){
            type="application/x-bzip2";
        }
        else if(extension.equals("bsh")){
            type="application/x-bsh";
        }
        else if(extension.equals("bz")){
            type="application/x-bzip";
        }
        else if(extension.equals("bz2")){
            type="application/x-bzip2";
        }
        else if(extension.equals("c")){
            // C-family sources "c", "cc", "c++", "cxx", "h" and "hh" first match "text/plain",
            // while "cpp" yields "text/x-c"; none is in textExtensions, so all get the unknown
            // icon.
            type="text/plain";
        }
        else if(extension.equals("c")){
            type="text/x-c";
        }
        else if(extension.equals("c++")){
            // getExtension keeps everything after the last dot, so "main.c++" arrives as "c++" and
            // matches this literal exactly.
            type="text/plain";
        }
        else if(extension.equals("cat")){
            type="application/vnd.ms-pki.seccat";
        }
        else if(extension.equals("cc")){
            type="text/plain";
        }
        else if(extension.equals("cc")){
            type="text/x-c";
        }
        else if(extension.equals("ccad")){
            type="application/clariscad";
        }
        else if(extension.equals("cco")){
            type="application/x-cocoa";
        }
        else if(extension.equals("cdf")){
            type="application/cdf";
        }
        else if(extension.equals("cdf")){
            type="application/x-cdf";
        }
        else if(extension.equals("cdf")){
            type="application/x-netcdf";
        }
        else if(extension.equals("cer")){
            // "cer" and "crt" both first yield "application/pkix-cert", while "der" yields
            // "application/x-x509-ca-cert".
            type="application/pkix-cert";
        }
        else if(extension.equals("cer")){
            type="application/x-x509-ca-cert";
        }
        else if(extension.equals("cha")){
            type="application/x-chat";
        }
        else if(extension.equals("chat")){
            type="application/x-chat";
        }
        else if(extension.equals("class")){
            type="application/java";
        }
        else if(extension.equals("class")){
            type="application/java-byte-code";
        }
        else if(extension.equals("class")){
            type="application/x-java-class";
        }
        else if(extension.equals("com")){
            type="application/octet-stream";
        }
        else if(extension.equals("com")){
            type="text/plain";
        }
        else if(extension.equals("conf")){
            type="text/plain";
        }
        else if(extension.equals("cpio")){
            type="application/x-cpio";
        }
        else if(extension.equals("cpp")){
            type="text/x-c";
        }
        else if(extension.equals("cpt")){
            type="application/mac-compactpro";
        }
        else if(extension.equals("cpt")){
            type="application/x-compactpro";
        }
        else if(extension.equals("cpt")){
            type="application/x-cpt";
        }
        else if(extension.equals("crl")){
            type="application/pkcs-crl";
        }
        else if(extension.equals("crl")){
            type="application/pkix-crl";
        }
        else if(extension.equals("crt")){
            type="application/pkix-cert";
        }
        else if(extension.equals("crt")){
            type="application/x-x509-ca-cert";
        }
        else if(extension.equals("crt")){
            type="application/x-x509-user-cert";
        }
        else if(extension.equals("csh")){
            type="application/x-csh";
        }
        else if(extension.equals("csh")){
            type="text/x-script.csh";
        }
        else if(extension.equals("css")){
            // "css" yields "text/css", the first of its two branches.
            type="text/css";
        }
        else if(extension.equals("css")){
            type="application/x-pointplus";
        }
        else if(extension.equals("cxx")){
            type="text/plain";
        }
        else if(extension.equals("dcr")){
            type="application/x-director";
        }
        else if(extension.equals("deepv")){
            type="application/x-deepv";
        }
        else if(extension.equals("def")){
            type="text/plain";
        }
        else if(extension.equals("der")){
            type="application/x-x509-ca-cert";
        }
        else if(extension.equals("dif")){
            type="video/x-dv";
        }
        else if(extension.equals("dir")){
            type="application/x-director";
        }
        else if(extension.equals("dl")){
            type="video/dl";
        }
        else if(extension.equals("dl")){
            type="video/x-dl";
        }
        else if(extension.equals("doc")){
            // "doc" yields "application/msword", as do "dot", "w6w", "wiz" and "word"; of these
            // only "doc" gets the text icon from getFileIcon.
            type="application/msword";
        }
        else if(extension.equals("dot")){
            type="application/msword";
        }
        else if(extension.equals("dp")){
            type="application/commonground";
        }
        else if(extension.equals("drw")){
            type="application/drafting";
        }
        else if(extension.equals("dump")){
            type="application/octet-stream";
        }
        else if(extension.equals("dv")){
            type="video/x-dv";
        }
        else if(extension.equals("dvi")){
            type="application/x-dvi";
        }
        else if(extension.equals("dwf")){
            type="drawing/x-dwf (old)";
        }
        else if(extension.equals("dwf")){
            type="model/vnd.dwf";
        }
        else if(extension.equals("dwg")){
            type="application/acad";
        }
        else if(extension.equals("dwg")){
            type="image/vnd.dwg";
        }
        else if(extension.equals("dwg")){
            type="image/x-dwg";
        }
        else if(extension.equals("dxf")){
            type="application/dxf";
        }
        else if(extension.equals("dxf")){
            type="image/vnd.dwg";
        }
        else if(extension.equals("dxf")){
            type="image/x-dwg";
        }
        else if(extension.equals("dxr")){
            type="application/x-director";
        }
        else if(extension.equals("el")){
            type="text/x-script.elisp";
        }
        else if(extension.equals("elc")){
            type="application/x-bytecode.elisp (compiled elisp)";
        }
        else if(extension.equals("elc")){
            type="application/x-elc";
        }
        else if(extension.equals("env")){
            type="application/x-envoy";
        }
        else if(extension.equals("eps")){
            type="application/postscript";
        }
        else if(extension.equals("es")){
            type="application/x-esrehber";
        }
        else if(extension.equals("etx")){
            type="text/x-setext";
        }
        else if(extension.equals("evy")){
            type="application/envoy";
        }
        else if(extension.equals("evy")){
            type="application/x-envoy";
        }
        else if(extension.equals("exe")){
            type="application/octet-stream";
        }
        else if(extension.equals("f")){
            type="text/plain";
        }
        else if(extension.equals("f")){
            type="text/x-fortran";
        }
        else if(extension.equals("f77")){
            type="text/x-fortran";
        }
        else if(extension.equals("f90")){
            type="text/plain";
        }
        else if(extension.equals("f90")){
            type="text/x-fortran";
        }
        else if(extension.equals("fdf")){
            type="application/vnd.fdf";
        }
        else if(extension.equals("fif")){
            type="application/fractals";
        }
        else if(extension.equals("fif")){
            type="image/fif";
        }
        else if(extension.equals("fli")){
            type="video/fli";
        }
        else if(extension.equals("fli")){
            type="video/x-fli";
        }
        else if(extension.equals("flo")){
            type="image/florian";
        }
        else if(extension.equals("flx")){
            type="text/vnd.fmi.flexstor";
        }
        else if(extension.equals("fmf")){
            type="video/x-atomic3d-feature";
        }
        else if(extension.equals("for")){
            type="text/plain";
        }
        else if(extension.equals("for")){
            type="text/x-fortran";
        }
        else if(extension.equals("fpx")){
            type="image/vnd.fpx";
        }
        else if(extension.equals("fpx")){
            type="image/vnd.net-fpx";
        }
        else if(extension.equals("frl")){
            type="application/freeloader";
        }
        else if(extension.equals("funk")){
            type="audio/make";
        }
        else if(extension.equals("g")){
            type="text/plain";
        }
        else if(extension.equals("g3")){
            type="image/g3fax";
        }
        else if(extension.equals("gif")){
            // "gif" is in imageExtensions and yields "image/gif", so isImageFile's first test
            // already succeeds.
            type="image/gif";
        }
        else if(extension.equals("gl")){
            type="video/gl";
        }
        else if(extension.equals("gl")){
            type="video/x-gl";
        }
        else if(extension.equals("gsd")){
            type="audio/x-gsm";
        }
        else if(extension.equals("gsm")){
            type="audio/x-gsm";
        }
        else if(extension.equals("gsp")){
            type="application/x-gsp";
        }
        else if(extension.equals("gss")){
            type="application/x-gss";
        }
        else if(extension.equals("gtar")){
            type="application/x-gtar";
        }
        else if(extension.equals("gz")){
            // "gz" first yields "application/x-compressed", the same value "zip" and "tgz"'s
            // second branch use; "gzip" yields "application/x-gzip". A name like "backup.tar.gz"
            // arrives here as "gz".
            type="application/x-compressed";
        }
        else if(extension.equals("gz")){
            type="application/x-gzip";
        }
        else if(extension.equals("gzip")){
            type="application/x-gzip";
        }
        else if(extension.equals("gzip")){
            type="multipart/x-gzip";
        }
        else if(extension.equals("h")){
            type="text/plain";
        }
        else if(extension.equals("h")){
            type="text/x-h";
        }
        else if(extension.equals("hdf")){
            type="application/x-hdf";
        }
        else if(extension.equals("help")){
            type="application/x-helpfile";
        }
        else if(extension.equals("hgl")){
            type="application/vnd.hp-hpgl";
        }
        else if(extension.equals("hh")){
            type="text/plain";
        }
        else if(extension.equals("hh")){
            type="text/x-h";
        }
        else if(extension.equals("hlb")){
            type="text/x-script";
        }
        else if(extension.equals("hlp")){
            type="application/hlp";
        }
        else if(extension.equals("hlp")){
            type="application/x-helpfile";
        }
        else if(extension.equals("hlp")){
            type="application/x-winhelp";
        }
        else if(extension.equals("hpg")){
            type="application/vnd.hp-hpgl";
        }
        else if(extension.equals("hpgl")){
            type="application/vnd.hp-hpgl";
        }
        else if(extension.equals("hqx")){
            type="application/binhex";
        }
        else if(extension.equals("hqx")){
            type="application/binhex4";
        }
        else if(extension.equals("hqx")){
            type="application/mac-binhex";
        }
        else if(extension.equals("hqx")){
            type="application/mac-binhex40";
        }
        else if(extension.equals("hqx")){
            type="application/x-binhex40";
        }
        else if(extension.equals("hqx")){
            type="application/x-mac-binhex40";
        }
        else if(extension.equals("hta")){
            type="application/hta";
        }
        else if(extension.equals("htc")){
            type="text/x-component";
        }
        else if(extension.equals("htm")){
            // "htm", "html", "htmls", "htx", "acgi" and "shtml" all first yield "text/html", but
            // getFileIcon gives the html icon only to "html".
            type="text/html";
        }
        else if(extension.equals("html")){
            type="text/html";
        }
        else if(extension.equals("htmls")){
            type="text/html";
        }
        else if(extension.equals("htt")){
            type="text/webviewhtml";
        }
        else if(extension.equals("htx")){
            type="text/html";
        }
        else if(extension.equals("ice")){
            type="x-conference/x-cooltalk";
        }
        else if(extension.equals("ico")){
            // "image/x-icon" makes isImageFile accept ".ico" files, while getFileIcon gives them
            // the unknown icon.
            type="image/x-icon";
        }
        else if(extension.equals("idc")){
            type="text/plain";
        }
        else if(extension.equals("ief")){
            type="image/ief";
        }
        else if(extension.equals("iefs")){
            type="image/ief";
        }
        else if(extension.equals("iges")){
            type="application/iges";
        }
        else if(extension.equals("iges")){
            type="model/iges";
        }
        else if(extension.equals("igs")){
            type="application/iges";
        }
        else if(extension.equals("igs")){
            type="model/iges";
        }
        else if(extension.equals("ima")){
            type="application/x-ima";
        }
        else if(extension.equals("imap")){
            type="application/x-httpd-imap";
        }
        else if(extension.equals("inf")){
            type="application/inf";
        }
        else if(extension.equals("ins")){
            type="application/x-internett-signup";
        }
        else if(extension.equals("ip")){
            type="application/x-ip2";
        }
        else if(extension.equals("isu")){
            type="video/x-isvideo";
        }
        else if(extension.equals("it")){
            type="audio/it";
        }
        else if(extension.equals("iv")){
            type="application/x-inventor";
        }
        else if(extension.equals("ivr")){
            type="i-world/i-vrml";
        }
        else if(extension.equals("ivy")){
            type="application/x-livescreen";
        }
        else if(extension.equals("jam")){
            type="audio/x-jam";
        }
        else if(extension.equals("jav")){
            type="text/plain";
        }
        else if(extension.equals("jav")){
            type="text/x-java-source";
        }
        else if(extension.equals("java")){
            // "java" and "jav" first match "text/plain", so openFile sends source files with the
            // generic plain-text type.
            type="text/plain";
        }
        else if(extension.equals("java")){
            type="text/x-java-source";
        }
        else if(extension.equals("jcm")){
            type="application/x-java-commerce";
        }
        else if(extension.equals("jfif")){
            type="image/jpeg";
        }
        else if(extension.equals("jfif")){
            type="image/pjpeg";
        }
        else if(extension.equals("jfif-tbnl")){
            type="image/jpeg";
        }
        else if(extension.equals("jpe")){
            type="image/jpeg";
        }
        else if(extension.equals("jpe")){
            type="image/pjpeg";
        }
        else if(extension.equals("jpeg")){
            type="image/jpeg";
        }
        else if(extension.equals("jpeg")){
            type="image/pjpeg";
        }
        else if(extension.equals("jpg")){
            // "jpg", "jpeg", "jpe" and "jfif" all first yield "image/jpeg".
            type="image/jpeg";
        }
        else if(extension.equals("jpg")){
            type="image/pjpeg";
        }
        else if(extension.equals("jps")){
            type="image/x-jps";
        }
        else if(extension.equals("js")){
            // "js" yields "application/x-javascript", which contains neither "video" nor "image".
            type="application/x-javascript";
        }
        else if(extension.equals("jut")){
            type="image/jutvision";
        }
        else if(extension.equals("kar")){
            type="audio/midi";
        }
        else if(extension.equals("kar")){
            type="music/x-karaoke";
        }
        else if(extension.equals("ksh")){
            type="application/x-ksh";
        }
        else if(extension.equals("ksh")){
            type="text/x-script.ksh";
        }
        else if(extension.equals("la")){
            type="audio/nspaudio";
        }
        else if(extension.equals("la")){
            type="audio/x-nspaudio";
        }
        else if(extension.equals("lam")){
            type="audio/x-liveaudio";
        }
        else if(extension.equals("latex")){
            type="application/x-latex";
        }
        else if(extension.equals("lha")){
            type="application/lha";
        }
        else if(extension.equals("lha")){
            type="application/octet-stream";
        }
        else if(extension.equals("lha")){
            type="application/x-lha";
        }
        else if(extension.equals("lhx")){
            type="application/octet-stream";
        }
        else if(extension.equals("list")){
            type="text/plain";
        }
        else if(extension.equals("lma")){
            type="audio/nspaudio";
        }
        else if(extension.equals("lma")){
            type="audio/x-nspaudio";
        }
        else if(extension.equals("log")){
            // "log", "conf", "def", "g", "idc", "list", "lst", "mar" and "sdml" all yield
            // "text/plain", yet only "txt" and "doc" get the text icon.
            type="text/plain";
        }
        else if(extension.equals("lsp")){
            type="application/x-lisp";
        }
        else if(extension.equals("lsp")){
            type="text/x-script.lisp";
        }
        else if(extension.equals("lst")){
            type="text/plain";
        }
        else if(extension.equals("lsx")){
            type="text/x-la-asf";
        }
        else if(extension.equals("ltx")){
            type="application/x-latex";
        }
        else if(extension.equals("lzh")){
            type="application/octet-stream";
        }
        else if(extension.equals("lzh")){
            type="application/x-lzh";
        }
        else if(extension.equals("lzx")){
            type="application/lzx";
        }
        else if(extension.equals("lzx")){
            type="application/octet-stream";
        }
        else if(extension.equals("lzx")){
            type="application/x-lzx";
        }
        else if(extension.equals("m")){
            type="text/plain";
        }
        else if(extension.equals("m")){
            type="text/x-m";
        }
        else if(extension.equals("m1v")){
            type="video/mpeg";
        }
        else if(extension.equals("m2a")){
            type="audio/mpeg";
        }
        else if(extension.equals("m2v")){
            type="video/mpeg";
        }
        else if(extension.equals("m3u")){
            type="audio/x-mpequrl";
        }
        else if(extension.equals("man")){
            type="application/x-troff-man";
        }
        else if(extension.equals("map")){
            type="application/x-navimap";
        }
        else if(extension.equals("mar")){
            type="text/plain";
        }
        else if(extension.equals("mbd")){
            type="application/mbedlet";
        }
        else if(extension.equals("mc$")){
            // Some names give this extension, e.g. "pkg.mc$" gives "mc$"; String.equals compares
            // characters literally, so the "$" needs no escaping.
            type="application/x-magic-cap-package-1.0";
        }
        else if(extension.equals("mcd")){
            type="application/mcad";
        }
        else if(extension.equals("mcd")){
            type="application/x-mathcad";
        }
        else if(extension.equals("mcf")){
            type="image/vasa";
        }
        else if(extension.equals("mcf")){
            type="text/mcf";
        }
        else if(extension.equals("mcp")){
            type="application/netmc";
        }
        else if(extension.equals("me")){
            type="application/x-troff-me";
        }
        else if(extension.equals("mht")){
            type="message/rfc822";
        }
        else if(extension.equals("mhtml")){
            type="message/rfc822";
        }
        else if(extension.equals("mid")){
            // "mid" and "midi" first yield "application/x-midi"; neither is in audioExtensions, so
            // both get the unknown icon.
            type="application/x-midi";
        }
        else if(extension.equals("mid")){
            type="audio/midi";
        }
        else if(extension.equals("mid")){
            type="audio/x-mid";
        }
        else if(extension.equals("mid")){
            type="audio/x-midi";
        }
        else if(extension.equals("mid")){
            type="music/crescendo";
        }
        else if(extension.equals("mid")){
            type="x-music/x-midi";
        }
        else if(extension.equals("midi")){
            type="application/x-midi";
        }
        else if(extension.equals("midi")){
            type="audio/midi";
        }
        else if(extension.equals("midi")){
            type="audio/x-mid";
        }
        else if(extension.equals("midi")){
            type="audio/x-midi";
        }
        else if(extension.equals("midi")){
            type="music/crescendo";
        }
        else if(extension.equals("midi")){
            type="x-music/x-midi";
        }
        else if(extension.equals("mif")){
            type="application/x-frame";
        }
        else if(extension.equals("mif")){
            type="application/x-mif";
        }
        else if(extension.equals("mime")){
            type="message/rfc822";
        }
        else if(extension.equals("mime")){
            type="www/mime";
        }
        else if(extension.equals("mjf")){
            type="audio/x-vnd.audioexplosion.mjuicemediafile";
        }
        else if(extension.equals("mjpg")){
            type="video/x-motion-jpeg";
        }
        else if(extension.equals("mm")){
            type="application/base64";
        }
        else if(extension.equals("mm")){
            type="application/x-meme";
        }
        else if(extension.equals("mme")){
            type="application/base64";
        }
        else if(extension.equals("mod")){
            type="audio/mod";
        }
        else if(extension.equals("mod")){
            type="audio/x-mod";
        }
        else if(extension.equals("moov")){
            type="video/quicktime";
        }
        else if(extension.equals("mov")){
            // "mov", "moov" and "qt" yield "video/quicktime"; none is in videoExtensions, so
            // isVideoFile accepts them only through this type.
            type="video/quicktime";
        }
        else if(extension.equals("movie")){
            type="video/x-sgi-movie";
        }
        else if(extension.equals("mp2")){
            // "mp2" first yields "audio/mpeg", which lacks "video", so isVideoFile rejects ".mp2"
            // files.
            type="audio/mpeg";
        }
        else if(extension.equals("mp2")){
            type="audio/x-mpeg";
        }
        else if(extension.equals("mp2")){
            type="video/mpeg";
        }
        else if(extension.equals("mp2")){
            type="video/x-mpeg";
        }
        else if(extension.equals("mp2")){
            type="video/x-mpeq2a";
        }
        else if(extension.equals("mp3")){
            // "mp3" first yields "audio/mpeg3"; openFile sends that type, and getFileIcon gives
            // the audio icon because "mp3" is in audioExtensions.
            type="audio/mpeg3";
        }
        else if(extension.equals("mp3")){
            type="audio/x-mpeg-3";
        }
        else if(extension.equals("mp3")){
            type="video/mpeg";
        }
        else if(extension.equals("mp3")){
            type="video/x-mpeg";
        }
        else if(extension.equals("mpa")){
            // "mpa" yields "audio/mpeg", so it is not treated as video.
            type="audio/mpeg";
        }
        else if(extension.equals("mpa")){
            type="video/mpeg";
        }
        else if(extension.equals("mpc")){
            type="application/x-project";
        }
        else if(extension.equals("mpe")){
            type="video/mpeg";
        }
        else if(extension.equals("mpeg")){
            type="video/mpeg";
        }
        else if(extension.equals("mpg")){
            // "mpg" first yields "video/mpeg", as do "mpe", "mpeg", "m1v" and "m2v", so
            // isVideoFile accepts all five.
            type="video/mpeg";
        }
        else if(extension.equals("mpg")){
            type="audio/mpeg";
        }
        else if(extension.equals("mpga")){
            type="audio/mpeg";
        }
        else if(extension.equals("mpp")){
            type="application/vnd.ms-project";
        }
        else if(extension.equals("mpt")){
            type="application/x-project";
        }
        else if(extension.equals("mpv")){
            type="application/x-project";
        }
        else if(extension.equals("mpx")){
            type="application/x-project";
        }
        else if(extension.equals("mrc")){
            type="application/marc";
        }
        else if(extension.equals("ms")){
            type="application/x-troff-ms";
        }
        else if(extension.equals("mv")){
            type="video/x-sgi-movie";
        }
        else if(extension.equals("my")){
            type="audio/make";
        }
        else if(extension.equals("mzz")){
            type="application/x-vnd.audioexplosion.mzz";
        }
        else if(extension.equals("nap")){
            type="image/naplps";
        }
        else if(extension.equals("naplps")){
            type="image/naplps";
        }
        else if(extension.equals("nc")){
            type="application/x-netcdf";
        }
        else if(extension.equals("ncm")){
            type="application/vnd.nokia.configuration-message";
        }
        else if(extension.equals("nif")){
            type="image/x-niff";
        }
        else if(extension.equals("niff")){
            type="image/x-niff";
        }
        else if(extension.equals("nix")){
            type="application/x-mix-transfer";
        }
        else if(extension.equals("nsc")){
            type="application/x-conference";
        }
        else if(extension.equals("nvd")){
            type="application/x-navidoc";
        }
        else if(extension.equals("o")){
            type="application/octet-stream";
        }
        else if(extension.equals("oda")){
            type="application/oda";
        }
        else if(extension.equals("omc")){
            type="application/x-omc";
        }
        else if(extension.equals("omcd")){
            type="application/x-omcdatamaker";
        }
        else if(extension.equals("omcr")){
            type="application/x-omcregerator";
        }
        else if(extension.equals("p")){
            type="text/x-pascal";
        }
        else if(extension.equals("p10")){
            type="application/pkcs10";
        }
        else if(extension.equals("p10")){
            type="application/x-pkcs10";
        }
        else if(extension.equals("p12")){
            type="application/pkcs-12";
        }
        else if(extension.equals("p12")){
            type="application/x-pkcs12";
        }
        else if(extension.equals("p7a")){
            type="application/x-pkcs7-signature";
        }
        else if(extension.equals("p7c")){
            type="application/pkcs7-mime";
        }
        else if(extension.equals("p7c")){
            type="application/x-pkcs7-mime";
        }
        else if(extension.equals("p7m")){
            type="application/pkcs7-mime";
        }
        else if(extension.equals("p7m")){
            type="application/x-pkcs7-mime";
        }
        else if(extension.equals("p7r")){
            type="application/x-pkcs7-certreqresp";
        }
        else if(extension.equals("p7s")){
            type="application/pkcs7-signature";
        }
        else if(extension.equals("part")){
            type="application/pro_eng";
        }
        else if(extension.equals("pas")){
            type="text/pascal";
        }
        else if(extension.equals("pbm")){
            type="image/x-portable-bitmap";
        }
        else if(extension.equals("pcl")){
            type="application/vnd.hp-pcl";
        }
        else if(extension.equals("pcl")){
            type="application/x-pcl";
        }
        else if(extension.equals("pct")){
            type="image/x-pict";
        }
        else if(extension.equals("pcx")){
            type="image/x-pcx";
        }
        else if(extension.equals("pdb")){
            type="chemical/x-pdb";
        }
        else if(extension.equals("pdf")){
            // "pdf" yields "application/pdf", and getFileIcon gives it the pdf icon.
            type="application/pdf";
        }
        else if(extension.equals("pfunk")){
            type="audio/make";
        }
        else if(extension.equals("pfunk")){
            type="audio/make.my.funk";
        }
        else if(extension.equals("pgm")){
            type="image/x-portable-graymap";
        }
        else if(extension.equals("pgm")){
            type="image/x-portable-greymap";
        }
        else if(extension.equals("pic")){
            type="image/pict";
        }
        else if(extension.equals("pict")){
            type="image/pict";
        }
        else if(extension.equals("pkg")){
            type="application/x-newton-compatible-pkg";
        }
        else if(extension.equals("pko")){
            type="application/vnd.ms-pki.pko";
        }
        else if(extension.equals("pl")){
            type="text/plain";
        }
        else if(extension.equals("pl")){
            type="text/x-script.perl";
        }
        else if(extension.equals("plx")){
            type="application/x-pixclscript";
        }
        else if(extension.equals("pm")){
            // "pm" yields "image/x-xpixmap", so isImageFile accepts any file ending in ".pm".
            type="image/x-xpixmap";
        }
        else if(extension.equals("pm")){
            type="text/x-script.perl-module";
        }
        else if(extension.equals("pm4")){
            type="application/x-pagemaker";
        }
        else if(extension.equals("pm5")){
            type="application/x-pagemaker";
        }
        else if(extension.equals("png")){
            // "png" yields "image/png"; "x-png", reached from a name like "photo.x-png", yields
            // the same.
            type="image/png";
        }
        else if(extension.equals("pnm")){
            type="application/x-portable-anymap";
        }
        else if(extension.equals("pnm")){
            type="image/x-portable-anymap";
        }
        else if(extension.equals("pot")){
            type="application/mspowerpoint";
        }
        else if(extension.equals("pot")){
            type="application/vnd.ms-powerpoint";
        }
        else if(extension.equals("pov")){
            type="model/x-pov";
        }
        else if(extension.equals("ppa")){
            type="application/vnd.ms-powerpoint";
        }
        else if(extension.equals("ppm")){
            type="image/x-portable-pixmap";
        }
        else if(extension.equals("pps")){
            type="application/mspowerpoint";
        }
        else if(extension.equals("pps")){
            type="application/vnd.ms-powerpoint";
        }
        else if(extension.equals("ppt")){
            type="application/mspowerpoint";
        }
        else if(extension.equals("ppt")){
            type="application/powerpoint";
        }
        else if(extension.equals("ppt")){
            type="application/vnd.ms-powerpoint";
        }
        else if(extension.equals("ppt")){
            type="application/x-mspowerpoint";
        }
        else if(extension.equals("ppz")){
            type="application/mspowerpoint";
        }
        else if(extension.equals("pre")){
            type="application/x-freelance";
        }
        else if(extension.equals("prt")){
            type="application/pro_eng";
        }
        else if(extension.equals("ps")){
            type="application/postscript";
        }
        else if(extension.equals("psd")){
            // "psd" yields "application/octet-stream", so isImageFile rejects it and getFileIcon
            // gives the unknown icon.
            type="application/octet-stream";
        }
        else if(extension.equals("pvu")){
            type="paleovu/x-pv";
        }
        else if(extension.equals("pwz")){
            type="application/vnd.ms-powerpoint";
        }
        else if(extension.equals("py")){
            type="text/x-script.phyton";
        }
        else if(extension.equals("pyc")){
            type="applicaiton/x-bytecode.python";
        }
        else if(extension.equals("qcp")){
            type="audio/vnd.qcelp";
        }
        else if(extension.equals("qd3")){
            type="x-world/x-3dmf";
        }
        else if(extension.equals("qd3d")){
            type="x-world/x-3dmf";
        }
        else if(extension.equals("qif")){
            type="image/x-quicktime";
        }
        else if(extension.equals("qt")){
            type="video/quicktime";
        }
        else if(extension.equals("qtc")){
            type="video/x-qtc";
        }
        else if(extension.equals("qti")){
            type="image/x-quicktime";
        }
        else if(extension.equals("qtif")){
            type="image/x-quicktime";
        }
        else if(extension.equals("ra")){
            type="audio/x-pn-realaudio";
        }
        else if(extension.equals("ra")){
            type="audio/x-pn-realaudio-plugin";
        }
        else if(extension.equals("ra")){
            type="audio/x-realaudio";
        }
        else if(extension.equals("ram")){
            type="audio/x-pn-realaudio";
        }
        else if(extension.equals("ras")){
            type="application/x-cmu-raster";
        }
        else if(extension.equals("ras")){
            type="image/cmu-raster";
        }
        else if(extension.equals("ras")){
            type="image/x-cmu-raster";
        }
        else if(extension.equals("rast")){
            type="image/cmu-raster";
        }
        else if(extension.equals("rexx")){
            type="text/x-script.rexx";
        }
        else if(extension.equals("rf")){
            type="image/vnd.rn-realflash";
        }
        else if(extension.equals("rgb")){
            type="image/x-rgb";
        }
        else if(extension.equals("rm")){
            type="application/vnd.rn-realmedia";
        }
        else if(extension.equals("rm")){
            type="audio/x-pn-realaudio";
        }
        else if(extension.equals("rmi")){
            type="audio/mid";
        }
        else if(extension.equals("rmm")){
            type="audio/x-pn-realaudio";
        }
        else if(extension.equals("rmp")){
            type="audio/x-pn-realaudio";
        }
        else if(extension.equals("rmp")){
            type="audio/x-pn-realaudio-plugin";
        }
        else if(extension.equals("rng")){
            type="application/ringing-tones";
        }
        else if(extension.equals("rng")){
            type="application/vnd.nokia.ringing-tone";
        }
        else if(extension.equals("rnx")){
            type="application/vnd.rn-realplayer";
        }
        else if(extension.equals("roff")){
            type="application/x-troff";
        }
        else if(extension.equals("rp")){
            type="image/vnd.rn-realpix";
        }
        else if(extension.equals("rpm")){
            type="audio/x-pn-realaudio-plugin";
        }
        else if(extension.equals("rt")){
            type="text/richtext";
        }
        else if(extension.equals("rt")){
            type="text/vnd.rn-realtext";
        }
        else if(extension.equals("rtf")){
            // "rtf" first yields "application/rtf"; "rtx" yields the same.
            type="application/rtf";
        }
        else if(extension.equals("rtf")){
            type="application/x-rtf";
        }
        else if(extension.equals("rtf")){
            type="text/richtext";
        }
        else if(extension.equals("rtx")){
            type="application/rtf";
        }
        else if(extension.equals("rtx")){
            type="text/richtext";
        }
        else if(extension.equals("rv")){
            type="video/vnd.rn-realvideo";
        }
        else if(extension.equals("s")){
            type="text/x-asm";
        }
        else if(extension.equals("s3m")){
            type="audio/s3m";
        }
        else if(extension.equals("saveme")){
            type="application/octet-stream";
        }
        else if(extension.equals("sbk")){
            type="application/x-tbook";
        }
        else if(extension.equals("scm")){
            type="application/x-lotusscreencam";
        }
        else if(extension.equals("scm")){
            type="text/x-script.guile";
        }
        else if(extension.equals("scm")){
            type="text/x-script.scheme";
        }
        else if(extension.equals("scm")){
            type="video/x-scm";
        }
        else if(extension.equals("sdml")){
            type="text/plain";
        }
        else if(extension.equals("sdp")){
            type="application/sdp";
        }
        else if(extension.equals("sdp")){
            type="application/x-sdp";
        }
        else if(extension.equals("sdr")){
            type="application/sounder";
        }
        else if(extension.equals("sea")){
            type="application/sea";
        }
        else if(extension.equals("sea")){
            type="application/x-sea";
        }
        else if(extension.equals("set")){
            type="application/set";
        }
        else if(extension.equals("sgm")){
            type="text/sgml";
        }
        else if(extension.equals("sgm")){
            type="text/x-sgml";
        }
        else if(extension.equals("sgml")){
            type="text/sgml";
        }
        else if(extension.equals("sgml")){
            type="text/x-sgml";
        }
        else if(extension.equals("sh")){
            // "sh" first yields "application/x-bsh", the same value "shar" gets first.
            type="application/x-bsh";
        }
        else if(extension.equals("sh")){
            type="application/x-sh";
        }
        else if(extension.equals("sh")){
            type="application/x-shar";
        }
        else if(extension.equals("sh")){
            type="text/x-script.sh";
        }
        else if(extension.equals("shar")){
            type="application/x-bsh";
        }
        else if(extension.equals("shar")){
            type="application/x-shar";
        }
        else if(extension.equals("shtml")){
            type="text/html";
        }
        else if(extension.equals("shtml")){
            type="text/x-server-parsed-html";
        }
        else if(extension.equals("sid")){
            type="audio/x-psid";
        }
        else if(extension.equals("sit")){
            type="application/x-sit";
        }
        else if(extension.equals("sit")){
            type="application/x-stuffit";
        }
        else if(extension.equals("skd")){
            type="application/x-koan";
        }
        else if(extension.equals("skm")){
            type="application/x-koan";
        }
        else if(extension.equals("skp")){
            type="application/x-koan";
        }
        else if(extension.equals("skt")){
            type="application/x-koan";
        }
        else if(extension.equals("sl")){
            type="application/x-seelogo";
        }
        else if(extension.equals("smi")){
            type="application/smil";
        }
        else if(extension.equals("smil")){
            type="application/smil";
        }
        else if(extension.equals("snd")){
            type="audio/basic";
        }
        else if(extension.equals("snd")){
            type="audio/x-adpcm";
        }
        else if(extension.equals("sol")){
            type="application/solids";
        }
        else if(extension.equals("spc")){
            type="application/x-pkcs7-certificates";
        }
        else if(extension.equals("spc")){
            type="text/x-speech";
        }
        else if(extension.equals("spl")){
            type="application/futuresplash";
        }
        else if(extension.equals("spr")){
            type="application/x-sprite";
        }
        else if(extension.equals("sprite")){
            type="application/x-sprite";
        }
        else if(extension.equals("src")){
            type="application/x-wais-source";
        }
        else if(extension.equals("ssi")){
            type="text/x-server-parsed-html";
        }
        else if(extension.equals("ssm")){
            type="application/streamingmedia";
        }
        else if(extension.equals("sst")){
            type="application/vnd.ms-pki.certstore";
        }
        else if(extension.equals("step")){
            type="application/step";
        }
        else if(extension.equals("stl")){
            type="application/sla";
        }
        else if(extension.equals("stl")){
            type="application/vnd.ms-pki.stl";
        }
        else if(extension.equals("stl")){
            type="application/x-navistyle";
        }
        else if(extension.equals("stp")){
            type="application/step";
        }
        else if(extension.equals("sv4cpio")){
            type="application/x-sv4cpio";
        }
        else if(extension.equals("sv4crc")){
            type="application/x-sv4crc";
        }
        else if(extension.equals("svf")){
            // "svf" yields "image/vnd.dwg", so isImageFile accepts it, while "dwg" first yields
            // "application/acad" and "dxf" yields "application/dxf", both rejected.
            type="image/vnd.dwg";
        }
        else if(extension.equals("svf")){
            type="image/x-dwg";
        }
        else if(extension.equals("svr")){
            type="application/x-world";
        }
        else if(extension.equals("svr")){
            type="x-world/x-svr";
        }
        else if(extension.equals("swf")){
            type="application/x-shockwave-flash";
        }
        else if(extension.equals("t")){
            type="application/x-troff";
        }
        else if(extension.equals("talk")){
            type="text/x-speech";
        }
        else if(extension.equals("tar")){
            // "tar" yields "application/x-tar", while "tgz" first yields "application/gnutar".
            type="application/x-tar";
        }
        else if(extension.equals("tbk")){
            type="application/toolbook";
        }
        else if(extension.equals("tbk")){
            type="application/x-tbook";
        }
        else if(extension.equals("tcl")){
            type="application/x-tcl";
        }
        else if(extension.equals("tcl")){
            type="text/x-script.tcl";
        }
        else if(extension.equals("tcsh")){
            type="text/x-script.tcsh";
        }
        else if(extension.equals("tex")){
            type="application/x-tex";
        }
        else if(extension.equals("texi")){
            type="application/x-texinfo";
        }
        else if(extension.equals("texinfo")){
            type="application/x-texinfo";
        }
        else if(extension.equals("text")){
            // "text" first yields "application/plain", unlike "txt", which yields "text/plain".
            type="application/plain";
        }
        else if(extension.equals("text")){
            type="text/plain";
        }
        else if(extension.equals("tgz")){
            type="application/gnutar";
        }
        else if(extension.equals("tgz")){
            type="application/x-compressed";
        }
        else if(extension.equals("tif")){
            // "tif" and "tiff" yield "image/tiff"; neither is in imageExtensions, so isImageFile
            // accepts them through this type while getFileIcon gives the unknown icon.
            type="image/tiff";
        }
        else if(extension.equals("tif")){
            type="image/x-tiff";
        }
        else if(extension.equals("tiff")){
            type="image/tiff";
        }
        else if(extension.equals("tiff")){
            type="image/x-tiff";
        }
        else if(extension.equals("tr")){
            type="application/x-troff";
        }
        else if(extension.equals("tsi")){
            type="audio/tsp-audio";
        }
        else if(extension.equals("tsp")){
            type="application/dsptype";
        }
        else if(extension.equals("tsp")){
            type="audio/tsplayer";
        }
        else if(extension.equals("tsv")){
            type="text/tab-separated-values";
        }
        else if(extension.equals("turbot")){
            type="image/florian";
        }
        else if(extension.equals("txt")){
            // "txt" yields "text/plain" and is in textExtensions, so it gets the text icon as
            // well.
            type="text/plain";
        }
        else if(extension.equals("uil")){
            type="text/x-uil";
        }
        else if(extension.equals("uni")){
            type="text/uri-list";
        }
        else if(extension.equals("unis")){
            type="text/uri-list";
        }
        else if(extension.equals("unv")){
            type="application/i-deas";
        }
        else if(extension.equals("uri")){
            type="text/uri-list";
        }
        else if(extension.equals("uris")){
            type="text/uri-list";
        }
        else if(extension.equals("ustar")){
            type="application/x-ustar";
        }
        else if(extension.equals("ustar")){
            type="multipart/x-ustar";
        }
        else if(extension.equals("uu")){
            type="application/octet-stream";
        }
        else if(extension.equals("uu")){
            type="text/x-uuencode";
        }
        else if(extension.equals("uue")){
            type="text/x-uuencode";
        }
        else if(extension.equals("vcd")){
            type="application/x-cdlink";
        }
        else if(extension.equals("vcs")){
            type="text/x-vcalendar";
        }
        else if(extension.equals("vda")){
            type="application/vda";
        }
        else if(extension.equals("vdo")){
            type="video/vdo";
        }
        else if(extension.equals("vew")){
            type="application/groupwise";
        }
        else if(extension.equals("viv")){
            type="video/vivo";
        }
        else if(extension.equals("viv")){
            type="video/vnd.vivo";
        }
        else if(extension.equals("vivo")){
            type="video/vivo";
        }
        else if(extension.equals("vivo")){
            type="video/vnd.vivo";
        }
        else if(extension.equals("vmd")){
            type="application/vocaltec-media-desc";
        }
        else if(extension.equals("vmf")){
            type="application/vocaltec-media-file";
        }
        else if(extension.equals("voc")){
            type="audio/voc";
        }
        else if(extension.equals("voc")){
            type="audio/x-voc";
        }
        else if(extension.equals("vos")){
            type="video/vosaic";
        }
        else if(extension.equals("vox")){
            type="audio/voxware";
        }
        else if(extension.equals("vqe")){
            type="audio/x-twinvq-plugin";
        }
        else if(extension.equals("vqf")){
            type="audio/x-twinvq";
        }
        else if(extension.equals("vql")){
            type="audio/x-twinvq-plugin";
        }
        else if(extension.equals("vrml")){
            type="application/x-vrml";
        }
        else if(extension.equals("vrml")){
            type="model/vrml";
        }
        else if(extension.equals("vrml")){
            type="x-world/x-vrml";
        }
        else if(extension.equals("vrt")){
            type="x-world/x-vrt";
        }
        else if(extension.equals("vsd")){
            type="application/x-visio";
        }
        else if(extension.equals("vst")){
            type="application/x-visio";
        }
        else if(extension.equals("vsw")){
            type="application/x-visio";
        }
        else if(extension.equals("w60")){
            type="application/wordperfect6.0";
        }
        else if(extension.equals("w61")){
            type="application/wordperfect6.1";
        }
        else if(extension.equals("w6w")){
            type="application/msword";
        }
        else if(extension.equals("wav")){
            // "wav" first yields "audio/wav" and is in audioExtensions, so it gets the audio icon.
            type="audio/wav";
        }
        else if(extension.equals("wav")){
            type="audio/x-wav";
        }
        else if(extension.equals("wb1")){
            type="application/x-qpro";
        }
        else if(extension.equals("wbmp")){
            type="image/vnd.wap.wbmp";
        }
        else if(extension.equals("web")){
            type="application/vnd.xara";
        }
        else if(extension.equals("wiz")){
            type="application/msword";
        }
        else if(extension.equals("wk1")){
            type="application/x-123";
        }
        else if(extension.equals("wmf")){
            type="windows/metafile";
        }
        else if(extension.equals("wml")){
            type="text/vnd.wap.wml";
        }
        else if(extension.equals("wmlc")){
            type="application/vnd.wap.wmlc";
        }
        else if(extension.equals("wmls")){
            type="text/vnd.wap.wmlscript";
        }
        else if(extension.equals("wmlsc")){
            type="application/vnd.wap.wmlscriptc";
        }
        else if(extension.equals("word")){
            type="application/msword";
        }
        else if(extension.equals("wp")){
            type="application/wordperfect";
        }
        else if(extension.equals("wp5")){
            type="application/wordperfect";
        }
        else if(extension.equals("wp5")){
            type="application/wordperfect6.0";
        }
        else if(extension.equals("wp6")){
            type="application/wordperfect";
        }
        else if(extension.equals("wpd")){
            type="application/wordperfect";
        }
        else if(extension.equals("wpd")){
            type="application/x-wpwin";
        }
        else if(extension.equals("wq1")){
            type="application/x-lotus";
        }
        else if(extension.equals("wri")){
            type="application/mswrite";
        }
        else if(extension.equals("wri")){
            type="application/x-wri";
        }
        else if(extension.equals("wrl")){
            type="application/x-world";
        }
        else if(extension.equals("wrl")){
            type="model/vrml";
        }
        else if(extension.equals("wrl")){
            type="x-world/x-vrml";
        }
        else if(extension.equals("wrz")){
            type="model/vrml";
        }
        else if(extension.equals("wrz")){
            type="x-world/x-vrml";
        }
        else if(extension.equals("wsc")){
            type="text/scriplet";
        }
        else if(extension.equals("wsrc")){
            type="application/x-wais-source";
        }
        else if(extension.equals("wtk")){
            type="application/x-wintalk";
        }
        else if(extension.equals("xbm")){
            type="image/x-xbitmap";
        }
        else if(extension.equals("xbm")){
            type="image/x-xbm";
        }
        else if(extension.equals("xbm")){
            type="image/xbm";
        }
        else if(extension.equals("xdr")){
            type="video/x-amt-demorun";
        }
        else if(extension.equals("xgz")){
            type="xgl/drawing";
        }
        else if(extension.equals("xif")){
            type="image/vnd.xiff";
        }
        else if(extension.equals("xl")){
            type="application/excel";
        }
        else if(extension.equals("xla")){
            type="application/excel";
        }
        else if(extension.equals("xla")){
            type="application/x-excel";
        }
        else if(extension.equals("xla")){
            type="application/x-msexcel";
        }
        else if(extension.equals("xlb")){
            type="application/excel";
        }
        else if(extension.equals("xlb")){
            type="application/vnd.ms-excel";
        }
        else if(extension.equals("xlb")){
            type="application/x-excel";
        }
        else if(extension.equals("xlc")){
            type="application/excel";
        }
        else if(extension.equals("xlc")){
            type="application/vnd.ms-excel";
        }
        else if(extension.equals("xlc")){
            type="application/x-excel";
        }
        else if(extension.equals("xld")){
            type="application/excel";
        }
        else if(extension.equals("xld")){
            type="application/x-excel";
        }
        else if(extension.equals("xlk")){
            type="application/excel";
        }
        else if(extension.equals("xlk")){
            type="application/x-excel";
        }
        else if(extension.equals("xll")){
            type="application/excel";
        }
        else if(extension.equals("xll")){
            type="application/vnd.ms-excel";
        }
        else if(extension.equals("xll")){
            type="application/x-excel";
        }
        else if(extension.equals("xlm")){
            type="application/excel";
        }
        else if(extension.equals("xlm")){
            type="application/vnd.ms-excel";
        }
        else if(extension.equals("xlm")){
            type="application/x-excel";
        }
        else if(extension.equals("xls")){
            // "xls" first yields "application/excel", as do "xl", "xla", "xlb", "xlc", "xld",
            // "xlk", "xll", "xlm", "xlt", "xlv" and "xlw".
            type="application/excel";
        }
        else if(extension.equals("xls")){
            type="application/vnd.ms-excel";
        }
        else if(extension.equals("xls")){
            type="application/x-excel";
        }
        else if(extension.equals("xls")){
            type="application/x-msexcel";
        }
        else if(extension.equals("xlt")){
            type="application/excel";
        }
        else if(extension.equals("xlt")){
            type="application/x-excel";
        }
        else if(extension.equals("xlv")){
            type="application/excel";
        }
        else if(extension.equals("xlv")){
            type="application/x-excel";
        }
        else if(extension.equals("xlw")){
            type="application/excel";
        }
        else if(extension.equals("xlw")){
            type="application/vnd.ms-excel";
        }
        else if(extension.equals("xlw")){
            type="application/x-excel";
        }
        else if(extension.equals("xlw")){
            type="application/x-msexcel";
        }
        else if(extension.equals("xm")){
            type="audio/xm";
        }
        else if(extension.equals("xml")){
            // "xml" first yields "application/xml".
            type="application/xml";
        }
        else if(extension.equals("xml")){
            type="text/xml";
        }
        else if(extension.equals("xmz")){
            type="xgl/movie";
        }
        else if(extension.equals("xpix")){
            type="application/x-vnd.ls-xpix";
        }
        else if(extension.equals("xpm")){
            type="image/x-xpixmap";
        }
        else if(extension.equals("xpm")){
            type="image/xpm";
        }
        else if(extension.equals("x-png")){
            type="image/png";
        }
        else if(extension.equals("xsr")){
            type="video/x-amt-showrun";
        }
        else if(extension.equals("xwd")){
            type="image/x-xwd";
        }
        else if(extension.equals("xwd")){
            type="image/x-xwindowdump";
        }
        else if(extension.equals("xyz")){
            type="chemical/x-pdb";
        }
        else if(extension.equals("z")){
            // getExtension lowercases, so "data.Z" arrives as "z" and yields
            // "application/x-compress".
            type="application/x-compress";
        }
        else if(extension.equals("z")){
            type="application/x-compressed";
        }
        else if(extension.equals("zip")){
            // "zip" first yields "application/x-compressed".
            type="application/x-compressed";
        }
        else if(extension.equals("zip")){
            type="application/x-zip-compressed";
        }
        else if(extension.equals("zip")){
            type="application/zip";
        }
        else if(extension.equals("zip")){
            type="multipart/x-zip";
        }
        else if(extension.equals("zoo")){
            // Anything unmatched by this point, including "mp4", "mkv", "flv", "webm", "ogg" and
            // "apk" from this class's own lists, goes to the final else.
            type="application/octet-stream";
        }
        else
            type = "application/"+extension;

        return type;
    }
}
