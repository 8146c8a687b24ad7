/*
 * Singleton object with no members, declared in this package.
 */
package com.obtarix.lib.thirdplatform

object QQLoginEngineer
