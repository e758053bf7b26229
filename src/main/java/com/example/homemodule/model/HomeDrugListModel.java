/*
 * Empty model for the home drug list that only inherits what BaseModel provides.
 */
package com.example.homemodule.model;

import com.galvirio.base.base.BaseModel;

public class HomeDrugListModel extends BaseModel {
}
