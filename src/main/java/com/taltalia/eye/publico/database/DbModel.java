package com.taltalia.eye.publico.database;

/** A model that AppDatabase stores under its local number (given on first save). */
public abstract class DbModel {

    public abstract Long getNo();

    public abstract void setNo(Long no);

    public boolean save() {
        return AppDatabase.put(this);
    }

    public boolean update() {
        return AppDatabase.put(this);
    }

    public boolean delete() {
        return AppDatabase.remove(this);
    }
}
