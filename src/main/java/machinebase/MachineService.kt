/*
 * Joins CoinItem and BaseService into one interface, adding no members.
 */
package machinebase

import coin.CoinItem
import service.BaseService

interface MachineService : CoinItem, BaseService
