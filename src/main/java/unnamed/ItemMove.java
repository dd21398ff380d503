package unnamed;

/**
 * Two coordinate pairs for one entry: (x1, y1) and (x2, y2).
 */
public final class ItemMove
{
    public androidx.recyclerview.widget.RecyclerView.ViewHolder entry;

    public int x1;

    public int y1;

    public int x2;

    public int y2;
}
