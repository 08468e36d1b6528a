package c.g.b;

/**
 * The type of PuzzleViewAdapter's imageLoader field, which nothing calls.
 */
public class ImageLoader {
}
