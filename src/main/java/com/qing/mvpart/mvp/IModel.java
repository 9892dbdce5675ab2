package com.qing.mvpart.mvp;

/** A presenter's data source. */
public interface IModel {
}
