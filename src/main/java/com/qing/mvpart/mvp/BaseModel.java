package com.qing.mvpart.mvp;

/** Model base. */
public class BaseModel implements IModel {
}
