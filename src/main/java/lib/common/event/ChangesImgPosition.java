package lib.common.event;

/**
 * Event bus message: the image viewer now shows the picture at position.
 */
public class ChangesImgPosition {
    public int position;

    public ChangesImgPosition(int position) {
        this.position = position;
    }
}
