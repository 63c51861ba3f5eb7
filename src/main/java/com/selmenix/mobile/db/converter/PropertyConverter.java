/*
 * Converts values between entity property type P and database column type D.
 */
package com.selmenix.mobile.db.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);

}
