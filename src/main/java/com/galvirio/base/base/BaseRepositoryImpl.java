package com.galvirio.base.base;

/**
 * @Description ：BaseRepositoryImpl
 */
public class BaseRepositoryImpl extends BaseModel  {

}
