/*
 * Abstract generic wrapper whose one public field, data, has the type argument T.
 */
package com.example.xlwisschool.model.input;

public abstract class RequestPara<T> {
    public T data;
}
