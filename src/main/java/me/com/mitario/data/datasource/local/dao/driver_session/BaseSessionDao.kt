/*
 * An interface with no members, so implementing it requires nothing.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

interface BaseSessionDao
