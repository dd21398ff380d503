package unnamed;

/**
 * A message enum constant with a wire number.
 */
public interface ProtoEnum {
    int getNumber();
}
