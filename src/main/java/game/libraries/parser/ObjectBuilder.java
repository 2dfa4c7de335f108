package game.libraries.parser;

import game.view.output.ErrorDisplay;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This Builder provide a static method to fill an object
 * with an Element structure.  Each non builtin type is
 * expected to be compatible with the ObjectBuilder.
 * 
 *
 */
public class ObjectBuilder {
    /**
     * Builds an object from the values stored into the
     * Element object: public fields first, then the
     * single-argument setXxx and addXxx methods.
     * @param element Element structure containing data
     * @param object to initialize
     */
    public static void build(Element element, Object object) {
        // First fill all properties having a value stored
        // in the element structure
        setFields(element, object);

        // Set up each attribute thanks to Accessors (setXxx)
        setAccessors(element, object);
    }


    /**
     * getFields() returns only public fields, inherited ones included. A field keeps its value
     * when the element has no entry of that name.
     */
    private static void setFields(Element element, Object object) {
        Class objectClass = object.getClass();
        Field[] fields = objectClass.getFields();

        for (int ind = 0; ind < fields.length; ind++) {
            Field field = fields[ind];
            Class fieldClass = field.getType();

            String className = fieldClass.getName();
            // Only the primitive names match here: an Integer or Float field falls through to the
            // inner-object branch.
            if (className.equals("int")) {
                // This is an integer field
                setInt(element, object, field);
            }
            else if (className.equals("float")) {
                // This is a float field
                setFloat(element, object, field);
            }
            else if (className.equals("byte")) {
                // This is an byte field
                setByte(element, object, field);
            }
            else if (className.equals("long")) {
                setLong(element, object, field);
            }
            else if (className.equals("java.lang.String")) {
                setString(element, object, field);
            }
            else if (fieldClass.isPrimitive()) {
                // boolean, double, char or short
                setPrimitive(element, object, field);
            }
            else {
                // We assume it's another object
                setInnerObject(element, object, field);
            }
        }
    }
    
    
    /**
     * Any public one-argument method whose name merely starts with "set" or "add" is called,
     * inherited ones included, so a name like "addition" counts too.
     */
    private static void setAccessors(Element element, Object object) {
        Class objectClass = object.getClass();
        Method []methods = objectClass.getMethods();
        
        for (int ind = 0; ind < methods.length; ind++) {
            Method method = methods[ind];
            Class[] parameterTypes = method.getParameterTypes();
            // Find accessors
            if (parameterTypes.length == 1) {
                String methodName = method.getName();
                if (methodName.startsWith("set")) {
                    invokeMethod(element, object, method, false);
                }
                else if (methodName.startsWith("add")) {
                    invokeMethod(element, object, method, true);
                }
            }
        }
    }
    
    
    private static void invokeMethod(Element element, Object object, Method method, boolean add) {
        // Strips the three-letter prefix: setColor reads the entry "Color", which getData
        // lowercases to "color".
        String methodName = method.getName().substring(3);
        Class[] parameterTypes = method.getParameterTypes();
        
        Class parameterClass = parameterTypes[0];
        Object parameter;
        String className = parameterClass.getName();
        if (className.equals("int")) {
            // This is an integer field
            parameter = getInt(element, object, methodName);
        }
        else if (className.equals("float")) {
            // This is a float field
            parameter = getFloat(element, object, methodName);
        }
        else if (className.equals("byte")) {
            // This is an byte field
            parameter = getByte(element, object, methodName);
        }
        else if (className.equals("long")) {
            // This is an long field
            parameter = getLong(element, object, methodName);
        }
        else if (className.equals("java.lang.String")) {
            parameter = getString(element, object, methodName);
        }
        else if (parameterClass.isPrimitive()) {
            // boolean, double, char or short
            parameter = getPrimitive(element, parameterClass, methodName);
        }
        else {
            // We assume it's another object
            parameter = getInnerObject(element, object, method);
        }
        // With no entry, a primitive or String setter is not called, as a field keeps its value;
        // an inner object setter gets null.
        if ((parameter == null)
                && (parameterClass.isPrimitive() || className.equals("java.lang.String"))) {
            return;
        }
        
        // Invoke method
        int repeat = 1;
        // Only for add methods, a "number" entry repeats the call: number 3 calls addX three times
        // with the same argument object. A non-numeric value keeps 1; zero or a negative value
        // means no call at all.
        if (add) {
            String value = getText(element, "number");
            if (value != null) {
                try {
                    repeat = Integer.parseInt(value);
                }
                catch (NumberFormatException e) {
                    repeat = 1; // nothin happens it's 1 by default                    
                }
            }
        }
        Object[] parameters = new Object[1];
        parameters[0] = parameter;
        
        try {
            for (int ind = 0; ind < repeat; ind++) {
                method.invoke(object, parameters);
            }
        }
        catch (InvocationTargetException e) {
            // An exception thrown inside the called method ends the program.
            ErrorDisplay.exit(e);
        }
        catch (IllegalAccessException e) {
            ErrorDisplay.exit(e);
        }
    }

    /**
     * Gets the text stored under the given name, or null if the element has none.
     */
    private static String getText(Element element, String name) {
        Element data = element.getData(name);
        return (data != null) ? data.toString() : null;
    }

    /**
     * A missing entry leaves the field unchanged; "12" sets 12, while "12.5" ends the program.
     */
    private static void setInt(Element element, Object object, Field field) {
        String fieldName = field.getName();
        String value = getText(element, fieldName);
        if (value != null) {
            try {
                int number = Integer.parseInt(value);
                field.setInt(object, number);
            }
            catch (NumberFormatException e) {
                ErrorDisplay.exit("Not a number in XML field " + fieldName + ": " + value);
            }
            catch (IllegalAccessException e) {
                ErrorDisplay.exit(e);
            }
        }
    }

    private static void setFloat(Element element, Object object, Field field) {
        String fieldName = field.getName();
        String value = getText(element, fieldName);
        if (value != null) {
            try {
                float number = Float.parseFloat(value);
                field.setFloat(object, number);
            }
            catch (NumberFormatException e) {
                ErrorDisplay.exit("Not a number in XML field " + fieldName + ": " + value);
            }
            catch (IllegalAccessException e) {
                ErrorDisplay.exit(e);
            }
        }
    }

    private static void setByte(Element element, Object object, Field field) {
        String fieldName = field.getName();
        String value = getText(element, fieldName);
        if (value != null) {
            try {
                // Only -128 to 127 parse; "200" ends the program.
                byte number = Byte.parseByte(value);
                field.setByte(object, number);
            }
            catch (NumberFormatException e) {
                ErrorDisplay.exit("Not a number in XML field " + fieldName + ": " + value);
            }
            catch (IllegalAccessException e) {
                ErrorDisplay.exit(e);
            }
        }
    }

    private static void setLong(Element element, Object object, Field field) {
        String fieldName = field.getName();
        String value = getText(element, fieldName);
        if (value != null) {
            try {
                long number = Long.parseLong(value);
                field.setLong(object, number);
            }
            catch (NumberFormatException e) {
                ErrorDisplay.exit("Not a number in XML field " + fieldName + ": " + value);
            }
            catch (IllegalAccessException e) {
                ErrorDisplay.exit(e);
            }
        }
    }

    private static void setString(Element element, Object object, Field field) {
        String fieldName = field.getName();
        String value = getText(element, fieldName);
        if (value == null) {
            // A missing entry leaves the field unchanged
            return;
        }
        try {
            field.set(object, value);
        }
        catch (IllegalAccessException e) {
            ErrorDisplay.exit(e);
        }
    }

    /**
     * Sets a boolean, double, char or short field; a missing entry leaves it unchanged.
     */
    private static void setPrimitive(Element element, Object object, Field field) {
        Object value = getPrimitive(element, field.getType(), field.getName());
        if (value != null) {
            try {
                // set unboxes the value for the primitive field
                field.set(object, value);
            }
            catch (IllegalAccessException e) {
                ErrorDisplay.exit(e);
            }
        }
    }
    
    private static void setInnerObject(Element element, Object object, Field field) {
        String fieldName = field.getName();
        Class fieldClass = field.getType();
        Element innerElement = element.getData(fieldName);
        if (innerElement == null) {
            // No nested element leaves the field unchanged
            return;
        }
        try {
            // The field type needs a public no-argument constructor.
            Object innerObject = fieldClass.newInstance();
            build(innerElement, innerObject);
            field.set(object, innerObject);
        }
        catch (IllegalAccessException e) {
            ErrorDisplay.exit(e);
        }
        catch (InstantiationException e) {
            ErrorDisplay.exit(e);
        }
    }

    private static Object getInt(Element element, Object object, String methodName) {
        String value = getText(element, methodName);
        if (value != null) {
            try {
                // Boxed because invoke takes an Object array and unboxes it for a primitive
                // parameter.
                return new Integer(value);
            }
            catch (NumberFormatException e) {
                ErrorDisplay.exit("Not a number in XML field " + methodName + ": " + value);
            }
        }
        return null;
    }

    private static Object getFloat(Element element, Object object, String methodName) {
        String value = getText(element, methodName);
        if (value != null) {
            try {
                return new Float(value);
            }
            catch (NumberFormatException e) {
                ErrorDisplay.exit("Not a number in XML field " + methodName + ": " + value);
            }
        }
        return null;
    }

    private static Object getByte(Element element, Object object, String methodName) {
        String value = getText(element, methodName);
        if (value != null) {
            try {
                return new Byte(value);
            }
            catch (NumberFormatException e) {
                ErrorDisplay.exit("Not a number in XML field " + methodName + ": " + value);
            }
        }
        return null;
    }

    private static Object getLong(Element element, Object object, String methodName) {
        String value = getText(element, methodName);
        if (value != null) {
            try {
                return new Long(value);
            }
            catch (NumberFormatException e) {
                ErrorDisplay.exit("Not a number in XML field " + methodName + ": " + value);
            }
        }
        return null;
    }

    private static Object getString(Element element, Object object, String methodName) {
        return getText(element, methodName);
    }

    /**
     * Reads a boolean, double, char or short, boxed, or null if the element has no entry. A
     * boolean is true only for "true" (any case); a char needs exactly one character.
     */
    private static Object getPrimitive(Element element, Class type, String name) {
        String value = getText(element, name);
        if (value != null) {
            try {
                if (type == boolean.class) {
                    return Boolean.valueOf(value);
                }
                else if (type == double.class) {
                    return Double.valueOf(value);
                }
                else if (type == short.class) {
                    return Short.valueOf(value);
                }
                else if (value.length() == 1) {
                    return Character.valueOf(value.charAt(0));
                }
            }
            catch (NumberFormatException e) {
                // reported below
            }
            ErrorDisplay.exit("Not a " + type.getName() + " in XML field " + name + ": " + value);
        }
        return null;
    }
    
    private static Object getInnerObject(Element element, Object object, Method method) {
        String methodName = method.getName().substring(3);
        Element innerElement = element.getData(methodName);
        Object result = null;
        // No nested element means null is passed to the method.
        if (innerElement != null) {
            try {
                Class []parameterTypes = method.getParameterTypes();
                Class parameter = parameterTypes[0];
                Object innerObject = parameter.newInstance();
                build(innerElement, innerObject);
                result = innerObject;
            }
            catch (IllegalAccessException e) {
                ErrorDisplay.exit(e);
            }
            catch (InstantiationException e) {
                ErrorDisplay.exit(e);
            }
        }
        return result;
    }
}
