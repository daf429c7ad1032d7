// Stand-in for Luban's OnRenameListener (top.zibin.luban, not served by any registry): names the compressed file after its source path.
package compress;

public interface OnRenameListener {

    String rename(String filePath);
}
