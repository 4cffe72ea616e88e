package database;

import java.util.HashMap;

/**
 * Maps one row of column values to an object.
 *
 * @param <T> The type to map rows to
 */
public interface RowMapper<T> {

    /**
     * @param row The column values of the row
     * @return The mapped object
     */
    T mapRow(HashMap row);
}
