package unnamed;

/**
 * A list holding all constants of one enum in ordinal order.
 */
public interface EnumSetList {
}
