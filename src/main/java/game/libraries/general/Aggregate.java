package game.libraries.general;

import java.util.Collection;
import java.util.Iterator;

/** Aggregate takes a collection of elements and calls a number of functions against them. */
public class Aggregate {

    /** used for mapping values against these objects */
    public interface Value {
        public float get(Object object);
    }

    /** iterates through the collection and calls the access fxn for each item. */
    public static void execute(Collection collection, Value value) {
        // The values returned by the access function are discarded, so it is called only for its
        // side effects.
        Iterator iterator = collection.iterator();
        while (iterator.hasNext())
            value.get(iterator.next());
    }

    /** compute the sum of the objects in the collection. */
    public static float sum(Collection collection, Value value) {
        float result = 0;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext())
            result += value.get(iterator.next());
        return result;
    }

    /** compute the average value of a collection. */
    public static float average(Collection collection, Value value) {
        float result = sum(collection, value);
        int number = collection.size();
        // The guard returns 0 for an empty collection instead of dividing by zero. Example: 2, 4
        // and 9 sum to 15, giving an average of 5.
        if (number > 0)
            result /= number;
        return result;
    }
    
    /** find the object with the largest value in a collection */
    public static Object maximumObject(Collection collection, Value value) {
        float amount, max = 0;
        Object result = null;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            amount = value.get(object);
            // The null test accepts the first item whatever its value. Ties keep the earliest
            // item. Empty input returns null.
            if (result == null || amount > max) {
                max = amount;
                result = object;
            }
        }
        return result;
    }
}
