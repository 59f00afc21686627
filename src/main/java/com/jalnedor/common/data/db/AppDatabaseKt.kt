/*
 * File name Room uses for the database AppDatabase opens.
 */
package com.jalnedor.common.data.db

const val DATABASE_NAME = "valvoria-db"
